/*
 * Implements the Room database behind CalendarDatabase: it creates, validates and clears six
 * tables and hands out one cached DAO per interface. createOpenHelper wires a RoomOpenHelper
 * delegate, which the open helper calls at creation, migration and open time. onOpen stores the
 * database in mDatabase and starts the invalidation tracker, which watches the same six tables
 * named in createInvalidationTracker. Each DAO field is filled on the first call to its getter and
 * then shared by every caller of this database instance. createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables each list the table names
 * separately, so all of them must be kept in step.
 */
package com.brarelor.lib_base.core.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.almanac.db.AlmanacDao;
import app.almanac.db.AlmanacDaoImpl;
import app.almanac.db.BaiDao;
import app.almanac.db.BaiDao_Impl;
import app.almanac.db.FestivalDao;
import app.almanac.db.FestivalDao_Impl;
import app.almanac.db.HourYiJiDao;
import app.almanac.db.HourYiJiDao_Impl;
import app.almanac.db.JiXiongDao;
import app.almanac.db.JiXiongDaoImpl;
import app.almanac.db.RemindDao;
import app.almanac.db.RemindDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CalendarDatabase_Impl extends CalendarDatabase {
  /**
   * Each field caches one DAO, and volatile lets a reader outside the lock see an instance that
   * another thread has fully published. The stored types are: calendarDao holds the FestivalDao,
   * solarTermDao the JiXiongDao, tabooDao the BaiDao, festivalDao the HourYiJiDao, hourYiJiDao the
   * RemindDao, and remindDao the AlmanacDao.
   */
  public volatile FestivalDao calendarDao;

  public volatile JiXiongDao solarTermDao;

  public volatile BaiDao tabooDao;

  public volatile HourYiJiDao festivalDao;

  public volatile RemindDao hourYiJiDao;

  public volatile AlmanacDao remindDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The two strings after the delegate are
    // the identity hash and the legacy hash, which RoomOpenHelper checks against room_master_table
    // when it opens an existing file.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Runs when the database file is new, and IF NOT EXISTS keeps it from failing when a table
        // is already present. table_remind is the only table declared with AUTOINCREMENT, so
        // SQLite never reuses its ids after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ji_xiong` (`id` INTEGER NOT NULL, `key` TEXT, `jsyq` TEXT, `xsyj` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `huangli` (`id` INTEGER NOT NULL, `jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BAI_ALL2` (`id` INTEGER NOT NULL, `key` TEXT, `desc` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HOUR_YI_JI_MAP` (`id` INTEGER NOT NULL, `id1` INTEGER NOT NULL, `id2` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_remind` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remind_year` INTEGER NOT NULL, `remind_month` INTEGER NOT NULL, `remind_day` INTEGER NOT NULL, `remind_hour` INTEGER NOT NULL, `remind_minute` INTEGER NOT NULL, `remind_week` TEXT, `remind_name` TEXT, `remind_note` TEXT, `remind_text` TEXT, `remind_repeat` TEXT, `remind_lunar` INTEGER NOT NULL, `remind_date` TEXT, `remind_type` TEXT, `remind_header` TEXT, `remind_time` INTEGER NOT NULL)");
        // Row 42 of room_master_table stores the identity hash. The value written here is the same
        // string that is passed as the first hash to RoomOpenHelper, so a later open of this file
        // finds a matching hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '986ef405f6d6a7fd6dd66b49bae89093')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Drops the same six tables that createAllTables makes, then notifies each registered
        // callback. The notice comes after the drops, so callbacks see the emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `ji_xiong`");
        _db.execSQL("DROP TABLE IF EXISTS `huangli`");
        _db.execSQL("DROP TABLE IF EXISTS `festival`");
        _db.execSQL("DROP TABLE IF EXISTS `BAI_ALL2`");
        _db.execSQL("DROP TABLE IF EXISTS `HOUR_YI_JI_MAP`");
        _db.execSQL("DROP TABLE IF EXISTS `table_remind`");
        // mCallbacks may be null, which is why every callback loop in this delegate is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase must be set and the tracker initialised before the callbacks run, so a
        // callback that queries or observes tables during onOpen works on a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Every table is checked the same way: build the expected TableInfo from a column list,
        // read the actual one with TableInfo.read, and return a failed result with both
        // descriptions at the first table that differs. Column arguments are name, SQL type,
        // not-null flag, primary-key position (0 when the column is not part of the key) and
        // default value. For example, id is INTEGER, not null, key position 1, which matches
        // PRIMARY KEY(`id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsJiXiong = new HashMap<String, TableInfo.Column>(4);
        _columnsJiXiong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // key and the other TEXT columns were created without NOT NULL, so their flag is false.
        // Changing this flag or the CREATE statement alone makes validation fail.
        _columnsJiXiong.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiXiong.put("jsyq", new TableInfo.Column("jsyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiXiong.put("xsyj", new TableInfo.Column("xsyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJiXiong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJiXiong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJiXiong = new TableInfo("ji_xiong", _columnsJiXiong, _foreignKeysJiXiong, _indicesJiXiong);
        final TableInfo _existingJiXiong = TableInfo.read(_db, "ji_xiong");
        if (! _infoJiXiong.equals(_existingJiXiong)) {
          return new RoomOpenHelper.ValidationResult(false, "ji_xiong(com.brarelor.lib_base.core.db.mdoel.DBDivineModel).\n"
                  + " Expected:\n" + _infoJiXiong + "\n"
                  + " Found:\n" + _existingJiXiong);
        }
        // Validation stops at the first mismatch, so when several tables differ, the order
        // ji_xiong, huangli, festival, BAI_ALL2, HOUR_YI_JI_MAP, table_remind decides which one is
        // reported.
        final HashMap<String, TableInfo.Column> _columnsHuangli = new HashMap<String, TableInfo.Column>(5);
        _columnsHuangli.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // jx and gz were created as NOT NULL integers, so they carry true here, while yi and ji
        // carry false.
        _columnsHuangli.put("jx", new TableInfo.Column("jx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("gz", new TableInfo.Column("gz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuangli = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHuangli = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuangli = new TableInfo("huangli", _columnsHuangli, _foreignKeysHuangli, _indicesHuangli);
        final TableInfo _existingHuangli = TableInfo.read(_db, "huangli");
        if (! _infoHuangli.equals(_existingHuangli)) {
          return new RoomOpenHelper.ValidationResult(false, "huangli(com.brarelor.lib_base.core.db.mdoel.DBTabooModel).\n"
                  + " Expected:\n" + _infoHuangli + "\n"
                  + " Found:\n" + _existingHuangli);
        }
        final HashMap<String, TableInfo.Column> _columnsFestival = new HashMap<String, TableInfo.Column>(13);
        _columnsFestival.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("festivalId", new TableInfo.Column("festivalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("startYear", new TableInfo.Column("startYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("endYear", new TableInfo.Column("endYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar", new TableInfo.Column("lunar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("common", new TableInfo.Column("common", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestival = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestival = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestival = new TableInfo("festival", _columnsFestival, _foreignKeysFestival, _indicesFestival);
        final TableInfo _existingFestival = TableInfo.read(_db, "festival");
        if (! _infoFestival.equals(_existingFestival)) {
          return new RoomOpenHelper.ValidationResult(false, "festival(com.brarelor.lib_base.core.db.mdoel.DBFestivalModel).\n"
                  + " Expected:\n" + _infoFestival + "\n"
                  + " Found:\n" + _existingFestival);
        }
        final HashMap<String, TableInfo.Column> _columnsBaiAll2 = new HashMap<String, TableInfo.Column>(3);
        _columnsBaiAll2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiAll2.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiAll2.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaiAll2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaiAll2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaiAll2 = new TableInfo("BAI_ALL2", _columnsBaiAll2, _foreignKeysBaiAll2, _indicesBaiAll2);
        final TableInfo _existingBaiAll2 = TableInfo.read(_db, "BAI_ALL2");
        if (! _infoBaiAll2.equals(_existingBaiAll2)) {
          return new RoomOpenHelper.ValidationResult(false, "BAI_ALL2(com.brarelor.lib_base.core.db.mdoel.DBModernModel).\n"
                  + " Expected:\n" + _infoBaiAll2 + "\n"
                  + " Found:\n" + _existingBaiAll2);
        }
        final HashMap<String, TableInfo.Column> _columnsHourYiJiMap = new HashMap<String, TableInfo.Column>(5);
        _columnsHourYiJiMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("id1", new TableInfo.Column("id1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("id2", new TableInfo.Column("id2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourYiJiMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourYiJiMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourYiJiMap = new TableInfo("HOUR_YI_JI_MAP", _columnsHourYiJiMap, _foreignKeysHourYiJiMap, _indicesHourYiJiMap);
        final TableInfo _existingHourYiJiMap = TableInfo.read(_db, "HOUR_YI_JI_MAP");
        if (! _infoHourYiJiMap.equals(_existingHourYiJiMap)) {
          return new RoomOpenHelper.ValidationResult(false, "HOUR_YI_JI_MAP(com.brarelor.lib_base.core.db.mdoel.DBHourYiJiModel).\n"
                  + " Expected:\n" + _infoHourYiJiMap + "\n"
                  + " Found:\n" + _existingHourYiJiMap);
        }
        // table_remind's id was created with AUTOINCREMENT, but TableInfo compares only the column
        // facts listed here, so it is described like the other id columns.
        final HashMap<String, TableInfo.Column> _columnsTableRemind = new HashMap<String, TableInfo.Column>(16);
        _columnsTableRemind.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_year", new TableInfo.Column("remind_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_month", new TableInfo.Column("remind_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_day", new TableInfo.Column("remind_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_hour", new TableInfo.Column("remind_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_minute", new TableInfo.Column("remind_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_week", new TableInfo.Column("remind_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_name", new TableInfo.Column("remind_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_note", new TableInfo.Column("remind_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_text", new TableInfo.Column("remind_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_repeat", new TableInfo.Column("remind_repeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_lunar", new TableInfo.Column("remind_lunar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_date", new TableInfo.Column("remind_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_type", new TableInfo.Column("remind_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRemind.put("remind_header", new TableInfo.Column("remind_header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // remind_time is the only long-style timestamp column, and it is NOT NULL, matching the
        // true flag.
        _columnsTableRemind.put("remind_time", new TableInfo.Column("remind_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRemind = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRemind = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRemind = new TableInfo("table_remind", _columnsTableRemind, _foreignKeysTableRemind, _indicesTableRemind);
        final TableInfo _existingTableRemind = TableInfo.read(_db, "table_remind");
        if (! _infoTableRemind.equals(_existingTableRemind)) {
          return new RoomOpenHelper.ValidationResult(false, "table_remind(com.brarelor.lib_base.core.db.mdoel.DBRemindModel).\n"
                  + " Expected:\n" + _infoTableRemind + "\n"
                  + " Found:\n" + _existingTableRemind);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "986ef405f6d6a7fd6dd66b49bae89093", "deabc01a5b99521d79a5dad2dc278e00");
    // The helper is built from the configuration's context, file name and factory, with the
    // RoomOpenHelper callback attached. Schema creation, migration and validation therefore happen
    // when the helper first opens the database. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and the tracker watches only the
    // six table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ji_xiong","huangli","festival","BAI_ALL2","HOUR_YI_JI_MAP","table_remind");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ji_xiong`");
      _db.execSQL("DELETE FROM `huangli`");
      _db.execSQL("DELETE FROM `festival`");
      _db.execSQL("DELETE FROM `BAI_ALL2`");
      _db.execSQL("DELETE FROM `HOUR_YI_JI_MAP`");
      _db.execSQL("DELETE FROM `table_remind`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure because it sits in finally. A full WAL checkpoint moves the
      // changes into the main file, and VACUUM then shrinks it. SQLite refuses VACUUM inside a
      // transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, which
    // RoomDatabase uses to link converter instances given to the builder with the DAOs that need
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FestivalDao.class, FestivalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JiXiongDao.class, JiXiongDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlmanacDao.class, AlmanacDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaiDao.class, BaiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HourYiJiDao.class, HourYiJiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindDao.class, RemindDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read serves every call after the first. The second check
   * inside synchronized(this) stops two threads that both saw null from creating two
   * JiXiongDaoImpl instances. Returns the JiXiongDao cached in solarTermDao.
   */
  @Override
  public JiXiongDao getAlmanacDao() {
    if (solarTermDao != null) {
      return solarTermDao;
    } else {
      synchronized(this) {
        if(solarTermDao == null) {
          solarTermDao = new JiXiongDaoImpl(this);
        }
        return solarTermDao;
      }
    }
  }

  /**
   * Same pattern; returns the FestivalDao cached in calendarDao, built from FestivalDao_Impl on
   * first use.
   */
  @Override
  public FestivalDao getCalendarDao() {
    if (calendarDao != null) {
      return calendarDao;
    } else {
      synchronized(this) {
        if(calendarDao == null) {
          calendarDao = new FestivalDao_Impl(this);
        }
        return calendarDao;
      }
    }
  }

  /**
   * Same pattern; returns the HourYiJiDao cached in festivalDao.
   */
  @Override
  public HourYiJiDao getEventDao() {
    if (festivalDao != null) {
      return festivalDao;
    } else {
      synchronized(this) {
        if(festivalDao == null) {
          festivalDao = new HourYiJiDao_Impl(this);
        }
        return festivalDao;
      }
    }
  }

  /**
   * Same pattern; returns the BaiDao cached in tabooDao.
   */
  @Override
  public BaiDao getFestivalDao() {
    if (tabooDao != null) {
      return tabooDao;
    } else {
      synchronized(this) {
        if(tabooDao == null) {
          tabooDao = new BaiDao_Impl(this);
        }
        return tabooDao;
      }
    }
  }

  /**
   * Same pattern; returns the RemindDao cached in hourYiJiDao.
   */
  @Override
  public RemindDao getLunarDao() {
    if (hourYiJiDao != null) {
      return hourYiJiDao;
    } else {
      synchronized(this) {
        if(hourYiJiDao == null) {
          hourYiJiDao = new RemindDaoImpl(this);
        }
        return hourYiJiDao;
      }
    }
  }

  /**
   * Returns the AlmanacDao cached in remindDao. The lock is this database instance, which all six
   * getters share, so concurrent first calls to different getters wait on one another.
   */
  @Override
  public AlmanacDao getRemindDao() {
    if (remindDao != null) {
      return remindDao;
    } else {
      synchronized(this) {
        if(remindDao == null) {
          remindDao = new AlmanacDaoImpl(this);
        }
        return remindDao;
      }
    }
  }
}
