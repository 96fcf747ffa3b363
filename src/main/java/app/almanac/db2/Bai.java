package app.almanac.db2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room maps this class to table "BAI_ALL2", with id as primary key and title and content as text
 * columns.
 */
@Entity(tableName = "BAI_ALL2")
public final class Bai extends Entity2 {

    @PrimaryKey
    @ColumnInfo
    public int id;
    @ColumnInfo
    public String title;
    @ColumnInfo
    public String content;

    public final String getContent() {
        return content;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }


}
