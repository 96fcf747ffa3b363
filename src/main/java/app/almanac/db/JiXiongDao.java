/*
 * Room data access for the ji_xiong table: looks up one FestivalInfo row by its key column and
 * inserts, updates or deletes rows, with inserts replacing on conflict.
 */
package app.almanac.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.almanac.db2.Entity2;
import app.almanac.db2.FestivalInfo;

import java.util.List;

@Dao
public interface JiXiongDao {

    @Query("SELECT DISTINCT * FROM ji_xiong WHERE `key` = :key limit 1")
    FestivalInfo findByKey(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<? extends FestivalInfo> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Entity2 entity);

    @Update
    void update(Entity2 entity);

    @Delete
    void delete(Entity2 entity);
}
