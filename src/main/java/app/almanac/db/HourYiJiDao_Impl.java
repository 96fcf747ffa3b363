/*
 * Implements HourYiJiDao against the HOUR_YI_JI_MAP table. Its rows carry an id, the integer
 * columns id1 and id2, and the text columns yi and ji. The constructor builds one adapter each for
 * insert-or-replace, delete by id and update by id. Every write runs its adapter in a transaction
 * of its own that commits only when the statement completes. The Entity2 overloads cast to
 * HourYiJi and delegate, while query returns the first row whose id1 and id2 equal the given jiaZi
 * and hour.
 */
package app.almanac.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.almanac.db2.Entity2;
import app.almanac.db2.HourYiJi;

import java.util.Collections;
import java.util.List;

public final class HourYiJiDao_Impl implements HourYiJiDao {
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<HourYiJi> __deletionAdapterOfHourYiJi;
    public final EntityInsertionAdapter<HourYiJi> __insertionAdapterOfHourYiJi;
    public final EntityDeletionOrUpdateAdapter<HourYiJi> __updateAdapterOfHourYiJi;

    public HourYiJiDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Binds id, id1, id2, yi and ji to placeholders 1 to 5 in the order of the column list;
        // the update adapter below repeats this order.
        this.__insertionAdapterOfHourYiJi = new EntityInsertionAdapter<HourYiJi>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HOUR_YI_JI_MAP` (`id`,`id1`,`id2`,`yi`,`ji`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HourYiJi hourYiJi) {
                supportSQLiteStatement.bindLong(1, hourYiJi.getId());
                supportSQLiteStatement.bindLong(2, hourYiJi.getId1());
                supportSQLiteStatement.bindLong(3, hourYiJi.getId2());
                // bindString rejects null, so a null yi or ji is written as NULL and read back as
                // null by query.
                if (hourYiJi.getYi() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, hourYiJi.getYi());
                }
                if (hourYiJi.getJi() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, hourYiJi.getJi());
                }
            }
        };
        // Only the id selects the row to delete; id1, id2, yi and ji of the passed object are
        // ignored.
        this.__deletionAdapterOfHourYiJi = new EntityDeletionOrUpdateAdapter<HourYiJi>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `HOUR_YI_JI_MAP` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HourYiJi hourYiJi) {
                supportSQLiteStatement.bindLong(1, hourYiJi.getId());
            }
        };
        // Placeholder 6 repeats the id for the WHERE clause, so the update writes id back with its
        // own value and changes the other four columns.
        this.__updateAdapterOfHourYiJi = new EntityDeletionOrUpdateAdapter<HourYiJi>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HOUR_YI_JI_MAP` SET `id` = ?,`id1` = ?,`id2` = ?,`yi` = ?,`ji` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HourYiJi hourYiJi) {
                supportSQLiteStatement.bindLong(1, hourYiJi.getId());
                supportSQLiteStatement.bindLong(2, hourYiJi.getId1());
                supportSQLiteStatement.bindLong(3, hourYiJi.getId2());
                if (hourYiJi.getYi() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, hourYiJi.getYi());
                }
                if (hourYiJi.getJi() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, hourYiJi.getJi());
                }
                supportSQLiteStatement.bindLong(6, hourYiJi.getId());
            }
        };
    }

    /**
     * Empty because each column maps to an int or a String, so no type converters apply.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<? extends HourYiJi> list) {
        // Room's guard that this blocking write does not run inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The list is written in one transaction, so one failing row undoes the whole batch;
            // an empty list writes nothing.
            this.__insertionAdapterOfHourYiJi.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long insert(Entity2 entity) {
        // Any Entity2 that is not a HourYiJi throws ClassCastException here; update and delete
        // cast the same way.
        return insert((HourYiJi) entity);
    }

    public long insert(HourYiJi hourYiJi) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the rowid SQLite gives the written row.
            long rowId = this.__insertionAdapterOfHourYiJi.insertAndReturnId(hourYiJi);
            this.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public HourYiJi query(int jiaZi, int hour) {
        // The second argument to acquire is the placeholder count, two here; jiaZi binds id1 and
        // hour binds id2. For example, query(3, 5) reads the first row with id1 = 3 and id2 = 5.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HOUR_YI_JI_MAP WHERE `id1` = ? and `id2` = ? limit 1", 2);
        acquire.bindLong(1, jiaZi);
        acquire.bindLong(2, hour);
        this.db.assertNotSuspendingTransaction();
        HourYiJi hourYiJi = null;
        // Left null when the ji column is NULL, so setJi then receives null.
        String string = null;
        // Reads the cursor directly, without a copy and with no cancellation signal.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id1");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id2");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "yi");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ji");
            // An empty result skips the mapping and the method returns null, so callers must
            // handle a pair that has no row.
            if (query.moveToFirst()) {
                HourYiJi item = new HourYiJi();
                item.setId(query.getInt(columnIndexOrThrow));
                item.setId1(query.getInt(columnIndexOrThrow2));
                item.setId2(query.getInt(columnIndexOrThrow3));
                item.setYi(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                if (!query.isNull(columnIndexOrThrow5)) {
                    string = query.getString(columnIndexOrThrow5);
                }
                item.setJi(string);
                hourYiJi = item;
            }
            return hourYiJi;
        } finally {
            // The cursor is closed and the pool slot released even if reading a column throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(Entity2 entity) {
        update((HourYiJi) entity);
    }

    public void update(HourYiJi hourYiJi) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The changed-row count from handle is dropped, so an id matching no row updates
            // nothing. A constraint violation under OR ABORT throws and rolls the transaction
            // back.
            this.__updateAdapterOfHourYiJi.handle(hourYiJi);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(Entity2 entity) {
        delete((HourYiJi) entity);
    }

    public void delete(HourYiJi hourYiJi) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Deletes by id only; an id with no row removes nothing.
            this.__deletionAdapterOfHourYiJi.handle(hourYiJi);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
