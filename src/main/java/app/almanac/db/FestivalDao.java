/*
 * Room data access for the festival table: finds festivals on a given solar or lunar date and
 * inserts, updates or deletes rows.
 */
package app.almanac.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.almanac.db2.Entity2;
import app.almanac.db2.Festival;

import java.util.List;

@Dao
public interface FestivalDao {

    /**
     * SQL binds AND tighter than OR, so a row matches either by the solar date with lunar = 0 or
     * by the lunar date with lunar = 1.
     */
    @Query("SELECT DISTINCT * FROM festival WHERE month = :month and day = :day and lunar = 0 or (month = :lunarMonth and day = :lunarDay and lunar = 1)")
    List<Festival> findFestivals(int month, int day, int lunarMonth, int lunarDay);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<? extends Festival> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Entity2 entity);

    @Update
    void update(Entity2 entity);

    @Delete
    void delete(Entity2 entity);
}
