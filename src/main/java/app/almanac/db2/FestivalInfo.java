/*
 * Room entity for table "ji_xiong", keyed by id, with a text key and two text columns, jsyq and
 * xsyj, that are read and written only through plain getters and setters.
 */
package app.almanac.db2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ji_xiong")
public final class FestivalInfo extends Entity2 {

    /**
     * Primary key; the key field below is an ordinary text column, not the table key.
     */
    @PrimaryKey
    @ColumnInfo
    public int id;
    @ColumnInfo
    public String key;
    @ColumnInfo
    public String jsyq;
    @ColumnInfo
    public String xsyj;

    public final int getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }

    public final String getJsyq() {
        return jsyq;
    }

    public final String getXsyj() {
        return xsyj;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public final void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }
}
