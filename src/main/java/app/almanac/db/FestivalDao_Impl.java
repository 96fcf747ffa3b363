/*
 * Implements FestivalDao against the festival table. The constructor builds three statement
 * adapters once: insert-or-replace, delete by id and update by id. findFestivals reads the
 * festivals that fall on a given solar or lunar day. Each write wraps its adapter call in a
 * transaction of its own, and the Entity2 overloads cast to Festival before forwarding to the
 * typed ones. Thirteen columns are bound and read in a fixed order, with lunar kept as the integer
 * 1 or 0 and absent strings written as NULL.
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
import app.almanac.db2.Festival;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FestivalDao_Impl implements FestivalDao {
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<Festival> __deletionAdapterOfFestival;
    public final EntityInsertionAdapter<Festival> __insertionAdapterOfFestival;
    public final EntityDeletionOrUpdateAdapter<Festival> __updateAdapterOfFestival;

    public FestivalDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Placeholders 1 to 13 follow the column list in the statement text. Adding or moving a
        // column means changing this statement, this bind and the update bind together.
        this.__insertionAdapterOfFestival = new EntityInsertionAdapter<Festival>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `festival` (`id`,`festivalId`,`month`,`day`,`level`,`name`,`shortName`,`startYear`,`endYear`,`lunar`,`description`,`fromWhere`,`common`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Festival festival) {
                supportSQLiteStatement.bindLong(1, festival.getId());
                supportSQLiteStatement.bindLong(2, festival.getFestivalId());
                supportSQLiteStatement.bindLong(3, festival.getMonth());
                supportSQLiteStatement.bindLong(4, festival.getDay());
                supportSQLiteStatement.bindLong(5, festival.getLevel());
                // bindString rejects null, so absent strings go through bindNull and read back as
                // null in findFestivals.
                if (festival.getName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, festival.getName());
                }
                if (festival.getShortName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, festival.getShortName());
                }
                supportSQLiteStatement.bindLong(8, festival.getStartYear());
                supportSQLiteStatement.bindLong(9, festival.getEndYear());
                // Stores true as 1 and false as 0, the two values findFestivals filters on.
                supportSQLiteStatement.bindLong(10, festival.isLunar() ? 1L : 0L);
                if (festival.getDescription() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, festival.getDescription());
                }
                if (festival.getFromWhere() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, festival.getFromWhere());
                }
                if (festival.getCommon() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, festival.getCommon());
                }
            }
        };
        // Only the id finds the row; every other field of the passed Festival is ignored.
        this.__deletionAdapterOfFestival = new EntityDeletionOrUpdateAdapter<Festival>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `festival` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Festival festival) {
                supportSQLiteStatement.bindLong(1, festival.getId());
            }
        };
        // Binds the same thirteen values as the insert, then the id again at placeholder 14 for
        // the WHERE clause. The id is therefore set to itself, and the row keeps its identity
        // while the other twelve columns change.
        this.__updateAdapterOfFestival = new EntityDeletionOrUpdateAdapter<Festival>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `festival` SET `id` = ?,`festivalId` = ?,`month` = ?,`day` = ?,`level` = ?,`name` = ?,`shortName` = ?,`startYear` = ?,`endYear` = ?,`lunar` = ?,`description` = ?,`fromWhere` = ?,`common` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Festival festival) {
                supportSQLiteStatement.bindLong(1, festival.getId());
                supportSQLiteStatement.bindLong(2, festival.getFestivalId());
                supportSQLiteStatement.bindLong(3, festival.getMonth());
                supportSQLiteStatement.bindLong(4, festival.getDay());
                supportSQLiteStatement.bindLong(5, festival.getLevel());
                if (festival.getName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, festival.getName());
                }
                if (festival.getShortName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, festival.getShortName());
                }
                supportSQLiteStatement.bindLong(8, festival.getStartYear());
                supportSQLiteStatement.bindLong(9, festival.getEndYear());
                supportSQLiteStatement.bindLong(10, festival.isLunar() ? 1L : 0L);
                if (festival.getDescription() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, festival.getDescription());
                }
                if (festival.getFromWhere() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, festival.getFromWhere());
                }
                if (festival.getCommon() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, festival.getCommon());
                }
                supportSQLiteStatement.bindLong(14, festival.getId());
            }
        };
    }

    /**
     * Empty because every column is an int, a boolean stored as an integer, or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<? extends Festival> list) {
        // Guards against running this blocking write inside a suspending Room transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure on any row rolls back the rows before
            // it. Rows that clash on a uniqueness constraint are overwritten rather than failing.
            this.__insertionAdapterOfFestival.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; an exception leaves it unset and the
            // transaction rolls back.
            this.db.endTransaction();
        }
    }

    @Override
    public long insert(Entity2 entity) {
        // Passing any Entity2 that is not a Festival throws ClassCastException; update and delete
        // cast the same way.
        return insert((Festival) entity);
    }

    public long insert(Festival festival) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the rowid SQLite gave the written row.
            long rowId = this.__insertionAdapterOfFestival.insertAndReturnId(festival);
            this.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.db.endTransaction();
        }
    }

    // Solar festivals match the first month/day pair, lunar festivals the second.
    @Override
    public List<Festival> findFestivals(int solarMonth, int solarDay, int lunarMonth, int lunarDay) {
        // AND binds tighter than OR, so the filter reads (month, day match and lunar = 0) or
        // (month, day match and lunar = 1). For example, arguments 1, 1, 12, 30 return rows with
        // month 1, day 1, lunar 0 together with rows with month 12, day 30, lunar 1. The second
        // argument of acquire is the placeholder count and must stay 4.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM festival WHERE month = ? and day = ? and lunar = 0 or (month = ? and day = ? and lunar = 1)", 4);
        acquire.bindLong(1, solarMonth);
        acquire.bindLong(2, solarDay);
        acquire.bindLong(3, lunarMonth);
        acquire.bindLong(4, lunarDay);
        this.db.assertNotSuspendingTransaction();
        // Reads the cursor directly, without a copy and with no cancellation signal.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // Looking columns up by name throws if one is missing, so a table lacking any of these
            // thirteen fails here rather than filling the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "festivalId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "month");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "day");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "level");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "shortName");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "startYear");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "endYear");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lunar");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "fromWhere");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "common");
            // getCount sizes the list up front; with no matching rows the method returns an empty
            // list, never null.
            ArrayList<Festival> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Festival festival = new Festival();
                festival.setId(query.getInt(columnIndexOrThrow));
                festival.setFestivalId(query.getInt(columnIndexOrThrow2));
                festival.setMonth(query.getInt(columnIndexOrThrow3));
                festival.setDay(query.getInt(columnIndexOrThrow4));
                festival.setLevel(query.getInt(columnIndexOrThrow5));
                festival.setName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                festival.setShortName(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                festival.setStartYear(query.getInt(columnIndexOrThrow8));
                festival.setEndYear(query.getInt(columnIndexOrThrow9));
                // Any non-zero value reads as true, so only 0 yields a solar festival.
                festival.setLunar(query.getInt(columnIndexOrThrow10) != 0);
                festival.setDescription(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                festival.setFromWhere(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                festival.setCommon(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                arrayList.add(festival);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(Entity2 entity) {
        update((Festival) entity);
    }

    public void update(Festival festival) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The count of changed rows is discarded, so an id matching no row leaves the table as
            // it was. A constraint violation under OR ABORT throws, and the transaction rolls
            // back.
            this.__updateAdapterOfFestival.handle(festival);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(Entity2 entity) {
        delete((Festival) entity);
    }

    public void delete(Festival festival) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Removes the row whose id equals festival.getId(); if no row has that id, nothing is
            // removed.
            this.__deletionAdapterOfFestival.handle(festival);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
