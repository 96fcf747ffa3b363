/*
 * Implements JiXiongDao over a RoomDatabase with three statement adapters built once in the
 * constructor: a replacing insert, a delete by id and an update by id. Each write runs in its own
 * transaction that is committed only if the adapter call returns normally. The Entity2 overloads
 * cast to FestivalInfo and reuse the typed methods. findByKey runs a one-row query and maps the
 * cursor columns onto a new FestivalInfo.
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
import app.almanac.db2.FestivalInfo;

import java.util.Collections;
import java.util.List;

public final class JiXiongDaoImpl implements JiXiongDao {
    /**
     * Database that owns the connection; every method here begins and ends its transactions on it.
     */
    public final RoomDatabase __db;

    /**
     * Writes entities with INSERT OR REPLACE, so a row that clashes on a key or unique constraint
     * is replaced rather than failing the insert.
     */
    public final EntityInsertionAdapter<FestivalInfo> __insertionAdapterOfFestivalInfo;

    /**
     * Deletes the row whose id equals the entity's id; the other fields play no part.
     */
    public final EntityDeletionOrUpdateAdapter<FestivalInfo> __deletionAdapterOfFestivalInfo;

    /**
     * Rewrites all four columns of the row matching the entity's id; UPDATE OR ABORT makes a
     * constraint clash abort the statement.
     */
    public final EntityDeletionOrUpdateAdapter<FestivalInfo> __updateAdapterOfFestivalInfo;

    public JiXiongDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFestivalInfo = new EntityInsertionAdapter<FestivalInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ji_xiong` (`id`,`key`,`jsyq`,`xsyj`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FestivalInfo value) {
                // Placeholders are 1-based and follow the column order id, key, jsyq, xsyj; null
                // strings are bound as SQL NULL instead of being passed to bindString.
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
            }
        };
        this.__deletionAdapterOfFestivalInfo = new EntityDeletionOrUpdateAdapter<FestivalInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ji_xiong` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FestivalInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFestivalInfo = new EntityDeletionOrUpdateAdapter<FestivalInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ji_xiong` SET `id` = ?,`key` = ?,`jsyq` = ?,`xsyj` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FestivalInfo value) {
                // Placeholders 1 to 4 carry the new values and placeholder 5 repeats the id for
                // the WHERE clause, so the id itself is written back unchanged.
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public void insert(List<? extends FestivalInfo> vals) {
        // The whole list is written in one transaction, so an exception on any element leaves
        // endTransaction to roll back every row of this call.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFestivalInfo.insert(vals);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(Entity2 val) {
        // Throws ClassCastException unless the entity is a FestivalInfo; the cast also steers the
        // call to the typed overload instead of back into this one.
        return insert((FestivalInfo) val);
    }

    @Override
    public void update(Entity2 val) {
        update((FestivalInfo) val);
    }

    @Override
    public void delete(Entity2 val) {
        delete((FestivalInfo) val);
    }

    public long insert(FestivalInfo val) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row; the finally block still ends the
            // transaction after the return.
            long _result = __insertionAdapterOfFestivalInfo.insertAndReturnId(val);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public void update(FestivalInfo val) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the statement; if no row has this id nothing
            // changes and no error is raised.
            __updateAdapterOfFestivalInfo.handle(val);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(FestivalInfo val) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFestivalInfo.handle(val);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FestivalInfo findByKey(String key) {
        final String _sql = "SELECT DISTINCT * FROM ji_xiong WHERE `key` = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as NULL, and since key = NULL is never true in SQL, such a lookup
        // returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfJsyq = CursorUtil.getColumnIndexOrThrow(_cursor, "jsyq");
            final int _cursorIndexOfXsyj = CursorUtil.getColumnIndexOrThrow(_cursor, "xsyj");
            final FestivalInfo _result;
            // LIMIT 1 leaves at most one row; when there is none the method returns null rather
            // than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new FestivalInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final String _tmpJsyq;
                if (_cursor.isNull(_cursorIndexOfJsyq)) {
                    _tmpJsyq = null;
                } else {
                    _tmpJsyq = _cursor.getString(_cursorIndexOfJsyq);
                }
                _result.setJsyq(_tmpJsyq);
                final String _tmpXsyj;
                if (_cursor.isNull(_cursorIndexOfXsyj)) {
                    _tmpXsyj = null;
                } else {
                    _tmpXsyj = _cursor.getString(_cursorIndexOfXsyj);
                }
                _result.setXsyj(_tmpXsyj);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to RoomSQLiteQuery's pool even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed because every column maps to an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
