package app.almanac.db2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room maps this class to table "ji_xiong". Renaming the table or a column changes the expected
 * database schema.
 */
@Entity(tableName = "ji_xiong")
public final class FestivalInfo extends Entity2 {

    /**
     * id is the primary key, so each row needs its own id.
     */
    @PrimaryKey
    @ColumnInfo
    public int id;
    @ColumnInfo
    public String shortName;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String note;

    public final int getId() {
        return id;
    }

    public final String getShortName() {
        return shortName;
    }

    public final String getName() {
        return name;
    }

    public final String getNote() {
        return note;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
