/*
 * Declares Room access to the BAI_ALL2 table: insert of one entity or a list that replaces on
 * conflict (onConflict 1 is REPLACE), update and delete of an Entity2, and a one-row lookup by
 * key.
 */
package app.almanac.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.almanac.db2.Bai;
import app.almanac.db2.Entity2;

import java.util.List;

@Dao
public interface BaiDao {
    @Delete
    void delete(Entity2 entity);

    @Insert(onConflict = 1)
    long insert(Entity2 entity);

    @Insert(onConflict = 1)
    void insert(List<? extends Bai> list);

    @Query("SELECT * FROM BAI_ALL2 WHERE `key` = :key limit 1")
    Bai queryByKey(String key);

    @Update
    void update(Entity2 entity);
}
