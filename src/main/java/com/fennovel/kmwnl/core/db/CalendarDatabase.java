/*
 * Provides one process-wide Room database over six entity tables and hands out its DAOs. On first
 * request it seeds the database path by calling DatabaseFileUtils.copyDatabase when no file exists
 * there, then builds the database. Room opens the file lazily, so the file is in place before any
 * DAO query runs.
 */
package com.fennovel.kmwnl.core.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.AlmanacDao;
import dao.DivineDao;
import dao.FestivalDao;
import dao.HourYiJiDao;
import dao.ModernDao;
import dao.RemindDao;

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;
import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;
import com.fennovel.kmwnl.core.db.mdoel.DBRemindModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.io.File;

@Database(entities = {
    DBDivineModel.class,
    DBTabooModel.class,
    DBFestivalModel.class,
    DBModernModel.class,
    DBHourYiJiModel.class,
    DBRemindModel.class
}, version = 1, exportSchema = false)
public abstract class CalendarDatabase extends RoomDatabase {
    // Volatile, so threads reading it without the lock see an instance that is fully built.
    public static volatile CalendarDatabase instance;
    public static CalendarDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (CalendarDatabase.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each copying and building.
                if (instance == null) {
                    String dbName = "almanac_v2.db";
                    copyDatabaseFromAssets(context, dbName);
                    instance = buildDatabase(context, dbName);
                }
            }
        }
        return instance;
    }

    // Room tries the migrations from DatabaseMigrations first. When no path covers a version
    // change, the destructive fallback drops and recreates every table, which also removes rows
    // that came with the seeded file. allowMainThreadQueries lets DAO calls run on the UI thread
    // without Room throwing.
    public static CalendarDatabase buildDatabase(@NonNull Context context, @NonNull String dbName) {
        return Room.databaseBuilder(context, CalendarDatabase.class, dbName)
                .addCallback(new CallbackAdapter())
                .allowMainThreadQueries()
                .addMigrations(migration.DatabaseMigrations.getMigrations())
                .fallbackToDestructiveMigration().build();
    }

    // Copies only when the file is absent, so later launches keep rows written since, such as
    // reminders. getParent is the database directory.
    public static void copyDatabaseFromAssets(@NonNull Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            util.DatabaseFileUtils.copyDatabase(context, dbName, file.getParent());
        }
    }

    // Both overrides only call super.
    public static class CallbackAdapter extends Callback {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    }

    // Each getter returns one cached DAO per database object.
    public abstract DivineDao getDivineDao();
    public abstract AlmanacDao getAlmanacDao();
    public abstract RemindDao getRemindDao();
    public abstract HourYiJiDao getHourYiJiDao();
    public abstract FestivalDao getFestivalDao();
    public abstract ModernDao getModernDao();
}
