/*
 * Declares Room access to HOUR_YI_JI_MAP: insert of one entity or a list that replaces on conflict
 * (onConflict 1 is REPLACE), update and delete of an Entity2, and a lookup of at most one row by
 * id1 and id2.
 */
package app.almanac.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.almanac.db2.Entity2;
import app.almanac.db2.HourYiJi;

import java.util.List;

@Dao
public interface HourYiJiDao {
    @Delete
    void delete(Entity2 entity);

    @Insert(onConflict = 1)
    long insert(Entity2 entity);

    @Insert(onConflict = 1)
    void insert(List<? extends HourYiJi> list);

    @Query("SELECT * FROM HOUR_YI_JI_MAP WHERE `id1` = :jiaZi and `id2` = :hour limit 1")
    HourYiJi query(int jiaZi, int hour);

    @Update
    void update(Entity2 entity);
}
