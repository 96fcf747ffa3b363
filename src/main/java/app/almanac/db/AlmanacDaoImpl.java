/*
 * Runs the almanac lookup by hand with Room's query helpers: binds the two keys, reads at most one
 * row into an Almanac and returns null when no row matches.
 */
package app.almanac.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.almanac.db2.Almanac;

import java.util.Collections;
import java.util.List;

public final class AlmanacDaoImpl implements AlmanacDao {
    public final RoomDatabase db;

    public AlmanacDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Almanac findByJxGz(int jx, int gz) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM huangli WHERE `jx` = ? and `gz` = ? limit 1", 2);
        // Placeholders bind in order, jx as 1, then gz as 2.
        acquire.bindLong(1, jx);
        acquire.bindLong(2, gz);
        this.db.assertNotSuspendingTransaction();
        Almanac almanac = null;
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "jx");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "gz");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "yi");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ji");
            if (query.moveToFirst()) {
                almanac = new Almanac();
                almanac.setId(query.getInt(columnIndexOrThrow));
                // The jx column is stored as the month index and gz as the day index.
                almanac.setMonthIndex(query.getInt(columnIndexOrThrow2));
                almanac.setDayIndex(query.getInt(columnIndexOrThrow3));
                // A null yi or ji stays null in the model rather than becoming a string.
                almanac.setYi(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                almanac.setJi(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
            }
            return almanac;
        } finally {
            // The cursor closes and the pooled query is released even when reading throws.
            query.close();
            acquire.release();
        }
    }
}
