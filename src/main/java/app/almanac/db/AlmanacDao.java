/*
 * Room query for the single huangli row matching both jx and gz.
 */
package app.almanac.db;

import androidx.room.Dao;
import androidx.room.Query;

import app.almanac.db2.Almanac;

@Dao
public interface AlmanacDao {
    @Query("SELECT * FROM huangli WHERE `jx` = :jx and `gz` = :gz limit 1")
    Almanac findByJxGz(int jx, int gz);
}
