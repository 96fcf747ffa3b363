/*
 * Provides one shared Room database for the almanac, festival, hour and reminder tables, seeded
 * from a bundled file. getDatabase creates it lazily: it first copies the prebuilt file into the
 * app's databases folder if that file is missing, then opens it with Room. The copy must come
 * first so that Room opens the copied file instead of creating a new one. The instance field is
 * shared by all callers and guarded by double-checked locking.
 */
package com.brarelor.lib_base.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.almanac.db.AlmanacDao
import app.almanac.db.BaiDao
import app.almanac.db.FestivalDao
import app.almanac.db.HourYiJiDao
import app.almanac.db.JiXiongDao
import app.almanac.db.RemindDao
import app.almanac.db2.Almanac
import app.almanac.db2.Bai
import app.almanac.db2.Festival
import app.almanac.db2.FestivalInfo
import app.almanac.db2.HourYiJi
import app.lunar.AssetCopier
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel

/**
 * Six entity classes define the tables; with version 1 and schema export off, no schema JSON is
 * written at build time.
 */
@Database(entities = [FestivalInfo::class, Almanac::class, Festival::class, Bai::class, HourYiJi::class, DBRemindModel::class], version = 1, exportSchema = false)
abstract class CalendarDatabase : RoomDatabase() {

    abstract val lunarDao: RemindDao

    abstract val eventDao: HourYiJiDao

    abstract val calendarDao: FestivalDao

    abstract val remindDao: AlmanacDao

    abstract val festivalDao: BaiDao

    abstract val almanacDao: JiXiongDao


    /**
     * Both hooks only call the superclass, so registering this callback adds no behaviour on
     * create or open.
     */
    class DatabaseCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
        }
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
        }
    }

    companion object {
        @Volatile
        private var instance: CalendarDatabase ?= null

        /**
         * The return type is nullable, but after the block the instance is set unless copying or
         * building throws.
         */
        fun getDatabase(context: Context): CalendarDatabase? {
            if (instance == null) {
                synchronized(CalendarDatabase::class.java) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // copying and building a second instance.
                    if (instance == null) {
                        copyPrebuiltDatabase(context, "almanac_v2.db")
                        instance = buildDatabase(context, "almanac_v2.db")
                    }
                }
            }
            return instance
        }

        // Copies the bundled database file into the databases folder on first use
        fun copyPrebuiltDatabase(context: Context, dbName: String) {
            val dbPath = context.getDatabasePath(dbName)
            // An existing file is left untouched, so later calls never overwrite rows already
            // stored there.
            if (dbPath.exists()) return
            AssetCopier.copyAsset(context, dbName, dbPath.parent)
        }

        /**
         * Queries may run on the main thread; migrations from MigrationController are tried first,
         * and a version change with no matching path makes Room drop and recreate the tables.
         */
        fun buildDatabase(context: Context, dbName: String): CalendarDatabase {
            return Room.databaseBuilder(context, CalendarDatabase::class.java, dbName)
                .addCallback(DatabaseCallback())
                .allowMainThreadQueries()
                .addMigrations(*MigrationController.INSTANCE.migrations)
                .fallbackToDestructiveMigration()
                .build()
        }
    }

}
