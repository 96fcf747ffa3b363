/*
 * Stores reminders in table_remind through Room: three statement adapters built once in the
 * constructor do insert, update and delete, each wrapped in a transaction, and getAll returns
 * LiveData that reruns its query whenever the table is written. Insert and update bind the same
 * sixteen columns in the same order, with update adding the id again for its WHERE clause. Reading
 * maps each row back to a DBRemindModel by column name.
 */
package app.almanac.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarelor.lib_base.core.db.mdoel.DBRemindModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemindDaoImpl implements RemindDao {
    public final RoomDatabase db;
    /**
     * Built once and reused; each adapter holds the statement for its SQL.
     */
    public final EntityInsertionAdapter<DBRemindModel> __insertionAdapterOfDBRemindModel;
    public final EntityDeletionOrUpdateAdapter<DBRemindModel> __deletionAdapterOfDBRemindModel;
    public final EntityDeletionOrUpdateAdapter<DBRemindModel> __updateAdapterOfDBRemindModel;

    public RemindDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Each adapter pairs its SQL with a bind method that copies one model's fields into the
        // statement's numbered parameters.
        this.__insertionAdapterOfDBRemindModel = new EntityInsertionAdapter<DBRemindModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a unique key replace the stored
                // one; nullif binds NULL for an id of 0 instead of 0.
                return "INSERT OR REPLACE INTO `table_remind` (`id`,`remind_year`,`remind_month`,`remind_day`,`remind_hour`,`remind_minute`,`remind_week`,`remind_name`,`remind_note`,`remind_text`,`remind_repeat`,`remind_lunar`,`remind_date`,`remind_type`,`remind_header`,`remind_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBRemindModel model) {
                // Indexes follow the column list of the INSERT, 1 for id through 16 for
                // remind_time.
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getYear());
                stmt.bindLong(3, model.getMonth());
                stmt.bindLong(4, model.getDay());
                stmt.bindLong(5, model.getHour());
                stmt.bindLong(6, model.getMinute());
                // Nullable strings go through bindNull, since bindString does not accept null; the
                // same pattern repeats for each text column.
                if (model.getWeek() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, model.getWeek());
                }
                if (model.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getName());
                }
                if (model.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, model.getNote());
                }
                if (model.getText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, model.getText());
                }
                if (model.getRepeat() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, model.getRepeat());
                }
                // Primitive numbers such as lunar and time are always bound as numbers, never as
                // NULL.
                stmt.bindLong(12, model.getLunar());
                if (model.getDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, model.getDate());
                }
                if (model.getType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, model.getType());
                }
                if (model.getHeader() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, model.getHeader());
                }
                stmt.bindLong(16, model.getTime());
            }
        };
        // Delete and update share Room's adapter type, which runs its statement once per model.
        this.__deletionAdapterOfDBRemindModel = new EntityDeletionOrUpdateAdapter<DBRemindModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes by id alone; the model's other fields play no part.
                return "DELETE FROM `table_remind` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBRemindModel model) {
                // Only the id is bound, so the row removed is whichever one has that id.
                stmt.bindLong(1, model.getId());
            }
        };
        this.__updateAdapterOfDBRemindModel = new EntityDeletionOrUpdateAdapter<DBRemindModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint clash; all sixteen columns
                // are rewritten, id included.
                return "UPDATE OR ABORT `table_remind` SET `id` = ?,`remind_year` = ?,`remind_month` = ?,`remind_day` = ?,`remind_hour` = ?,`remind_minute` = ?,`remind_week` = ?,`remind_name` = ?,`remind_note` = ?,`remind_text` = ?,`remind_repeat` = ?,`remind_lunar` = ?,`remind_date` = ?,`remind_type` = ?,`remind_header` = ?,`remind_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBRemindModel model) {
                // Binds 1 to 16 exactly as the insert does.
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getYear());
                stmt.bindLong(3, model.getMonth());
                stmt.bindLong(4, model.getDay());
                stmt.bindLong(5, model.getHour());
                stmt.bindLong(6, model.getMinute());
                if (model.getWeek() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, model.getWeek());
                }
                if (model.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getName());
                }
                if (model.getNote() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, model.getNote());
                }
                if (model.getText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, model.getText());
                }
                if (model.getRepeat() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, model.getRepeat());
                }
                stmt.bindLong(12, model.getLunar());
                if (model.getDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, model.getDate());
                }
                if (model.getType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, model.getType());
                }
                if (model.getHeader() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, model.getHeader());
                }
                stmt.bindLong(16, model.getTime());
                // Parameter 17 is the WHERE id, so the row matched is the one with the model's
                // current id.
                stmt.bindLong(17, model.getId());
            }
        };
    }

    /**
     * Room needs no type converters for these columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(DBRemindModel... models) {
        // Fails fast when called from inside a coroutine-based transaction.
        this.db.assertNotSuspendingTransaction();
        // All models go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole batch back.
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfDBRemindModel.insert(models);
            this.db.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction never stays open after a throw.
            this.db.endTransaction();
        }
    }

    @Override
    public void update(DBRemindModel... models) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Updates each model by id; a model whose id has no row changes nothing and raises no
            // error.
            this.__updateAdapterOfDBRemindModel.handleMultiple(models);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(DBRemindModel... models) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same rule as insert: one failing delete undoes the others in the batch.
            this.__deletionAdapterOfDBRemindModel.handleMultiple(models);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<DBRemindModel>> getAll() {
        // One pooled statement is acquired per LiveData and reused by every rerun of the query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM table_remind", 0);
        // The tracker reruns the callable whenever a write invalidates table_remind while the
        // LiveData is observed; false means the query runs outside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"table_remind"}, false, new Callable<List<DBRemindModel>>() {
            @Override
            public List<DBRemindModel> call() {
                // The false asks Room not to copy the cursor before reading it.
                final Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // Indexes are looked up by name on each run, so column order in SELECT * is
                    // not relied on.
                    final int index0 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int index1 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_year");
                    final int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_month");
                    final int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_day");
                    final int index4 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_hour");
                    final int index5 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_minute");
                    final int index6 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_week");
                    final int index7 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_name");
                    final int index8 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_note");
                    final int index9 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_text");
                    final int index10 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_repeat");
                    final int index11 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_lunar");
                    final int index12 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_date");
                    final int index13 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_type");
                    final int index14 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_header");
                    final int index15 = CursorUtil.getColumnIndexOrThrow(cursor, "remind_time");
                    // Sized to the row count up front; an empty table gives an empty list, not
                    // null.
                    final List<DBRemindModel> result = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so the loop visits every row once.
                    while (cursor.moveToNext()) {
                        final DBRemindModel item = new DBRemindModel();
                        item.setId(cursor.getInt(index0));
                        item.setYear(cursor.getInt(index1));
                        item.setMonth(cursor.getInt(index2));
                        item.setDay(cursor.getInt(index3));
                        item.setHour(cursor.getInt(index4));
                        item.setMinute(cursor.getInt(index5));
                        // Text columns are checked with isNull first so a NULL stays null in the
                        // model.
                        item.setWeek(cursor.isNull(index6) ? null : cursor.getString(index6));
                        item.setName(cursor.isNull(index7) ? null : cursor.getString(index7));
                        item.setNote(cursor.isNull(index8) ? null : cursor.getString(index8));
                        item.setText(cursor.isNull(index9) ? null : cursor.getString(index9));
                        item.setRepeat(cursor.isNull(index10) ? null : cursor.getString(index10));
                        item.setLunar(cursor.getInt(index11));
                        item.setDate(cursor.isNull(index12) ? null : cursor.getString(index12));
                        item.setType(cursor.isNull(index13) ? null : cursor.getString(index13));
                        item.setHeader(cursor.isNull(index14) ? null : cursor.getString(index14));
                        // remind_time is read as a long, matching the bindLong used when writing.
                        item.setTime(cursor.getLong(index15));
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Each run closes its own cursor; the statement stays for the next run.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement goes back to the pool only when the callable is finalized,
                // after nothing refers to it.
                statement.release();
            }
        });
    }
}
