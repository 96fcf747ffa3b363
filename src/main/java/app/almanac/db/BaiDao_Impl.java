/*
 * Implements BaiDao against the BAI_ALL2 table by pairing a RoomDatabase with three statement
 * adapters, which the constructor builds once. Every write runs its adapter inside a transaction
 * of its own. That transaction is marked successful only after the statement completes, so a
 * thrown error rolls the write back. The Entity2 methods cast to Bai and forward to the typed
 * overloads. queryByKey reads at most one row through a pooled query and maps the id, key and desc
 * columns back into a new Bai.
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

import app.almanac.db2.Bai;
import app.almanac.db2.Entity2;

import java.util.Collections;
import java.util.List;

public final class BaiDao_Impl implements BaiDao {
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<Bai> __deletionAdapterOfBai;
    public final EntityInsertionAdapter<Bai> __insertionAdapterOfBai;
    public final EntityDeletionOrUpdateAdapter<Bai> __updateAdapterOfBai;

    public BaiDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Binds id, key and desc to placeholders 1 to 3 in the order of the column list. OR
        // REPLACE means a row that clashes on a uniqueness constraint is overwritten instead of
        // failing the insert.
        this.__insertionAdapterOfBai = new EntityInsertionAdapter<Bai>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BAI_ALL2` (`id`,`key`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Bai bai) {
                supportSQLiteStatement.bindLong(1, bai.getId());
                // bindString rejects null, so a null key or desc is written with bindNull and
                // reads back as null.
                if (bai.getKey() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bai.getKey());
                }
                if (bai.getDesc() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, bai.getDesc());
                }
            }
        };
        // Deletion matches on id alone, so the key and desc of the passed Bai play no part, and an
        // id found in no row deletes nothing.
        this.__deletionAdapterOfBai = new EntityDeletionOrUpdateAdapter<Bai>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BAI_ALL2` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Bai bai) {
                supportSQLiteStatement.bindLong(1, bai.getId());
            }
        };
        // Writes all three columns to the row whose id is bound a second time at placeholder 4. OR
        // ABORT turns a constraint violation into an exception, which the caller's transaction
        // then rolls back.
        this.__updateAdapterOfBai = new EntityDeletionOrUpdateAdapter<Bai>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `BAI_ALL2` SET `id` = ?,`key` = ?,`desc` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Bai bai) {
                supportSQLiteStatement.bindLong(1, bai.getId());
                if (bai.getKey() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bai.getKey());
                }
                if (bai.getDesc() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, bai.getDesc());
                }
                supportSQLiteStatement.bindLong(4, bai.getId());
            }
        };
    }

    /**
     * Empty because every column maps to a long or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<? extends Bai> list) {
        // Room's check that this blocking write is not made inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any row undoes the
            // rows before it; an empty list writes nothing.
            this.__insertionAdapterOfBai.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, and otherwise
            // rolls back.
            this.db.endTransaction();
        }
    }

    @Override
    public long insert(Entity2 entity) {
        // Throws ClassCastException if the Entity2 is not a Bai; update and delete cast the same
        // way.
        return insert((Bai) entity);
    }

    public long insert(Bai bai) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row.
            long rowId = this.__insertionAdapterOfBai.insertAndReturnId(bai);
            this.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(Entity2 entity) {
        update((Bai) entity);
    }

    public void update(Bai bai) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped here, so an id matching
            // no row simply changes nothing.
            this.__updateAdapterOfBai.handle(bai);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(Entity2 entity) {
        delete((Bai) entity);
    }

    public void delete(Bai bai) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfBai.handle(bai);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Bai queryByKey(String key) {
        // Pooled query with one argument slot; the finally block must release it back to the pool.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BAI_ALL2 WHERE `key` = ? limit 1", 1);
        // A null key binds NULL, and `key` = NULL is never true in SQL, so the lookup then returns
        // null.
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        this.db.assertNotSuspendingTransaction();
        Bai bai = null;
        // Stays null when the desc column is NULL, so setDesc receives null in that case.
        String string = null;
        // Reads the cursor directly, without a copy and with no cancellation signal.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            // limit 1 allows at most one row; an empty result skips this block and the method
            // returns null.
            if (query.moveToFirst()) {
                Bai item = new Bai();
                item.setId(query.getInt(columnIndexOrThrow));
                item.setKey(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                if (!query.isNull(columnIndexOrThrow3)) {
                    string = query.getString(columnIndexOrThrow3);
                }
                item.setDesc(string);
                bai = item;
            }
            return bai;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
