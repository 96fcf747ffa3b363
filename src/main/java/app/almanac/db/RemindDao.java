/*
 * Declares Room access to table_remind for DBRemindModel rows: varargs insert that replaces on
 * conflict, plus update and delete. getAll returns LiveData, which re-runs the query and notifies
 * observers whenever the table changes.
 */
package app.almanac.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brarelor.lib_base.core.db.mdoel.DBRemindModel;

import java.util.List;

@Dao
public interface RemindDao {
    @Delete
    void delete(DBRemindModel... models);

    @Query("SELECT * FROM table_remind")
    LiveData<List<DBRemindModel>> getAll();

    @Insert(onConflict = 1)
    void insert(DBRemindModel... models);

    @Update
    void update(DBRemindModel... models);
}
