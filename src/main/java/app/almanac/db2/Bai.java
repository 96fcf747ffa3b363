package app.almanac.db2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room maps this class to table "BAI_ALL2", with id as primary key and key and desc as text
 * columns.
 */
@Entity(tableName = "BAI_ALL2")
public final class Bai extends Entity2 {

    @PrimaryKey
    @ColumnInfo
    public int id;
    @ColumnInfo
    public String key;
    @ColumnInfo
    public String desc;

    public final String getDesc() {
        return desc;
    }

    public final String getDescription() {
        return desc;
    }

    public final int getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setKey(String key) {
        this.key = key;
    }


}
