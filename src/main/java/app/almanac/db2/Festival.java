/*
 * Room entity for table "festival": each row holds a festival's month and day, a level, a full and
 * short name, a start and end year, a lunar flag and three free-text columns, all read and written
 * through plain getters and setters. compareTo orders rows by ascending level, so sorting a list
 * of them puts lower levels first. toString writes out every column as one line of text.
 */
package app.almanac.db2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "festival")
public final class Festival extends Entity2 implements Comparable<Festival> {

    /**
     * Primary key of the row; festivalId below is a separate ordinary column, not the table key.
     */
    @PrimaryKey
    @ColumnInfo
    public int id;
    @ColumnInfo
    public int festivalId;
    @ColumnInfo
    public int month;
    @ColumnInfo
    public int day;
    @ColumnInfo
    public int level;
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String shortName;
    @ColumnInfo
    public int startYear;
    @ColumnInfo
    public int endYear;
    /**
     * Stored as a plain column; nothing in this class reads month and day differently when it is
     * set.
     */
    @ColumnInfo
    public boolean lunar;
    @ColumnInfo
    public String description;
    @ColumnInfo
    public String fromWhere;
    @ColumnInfo
    public String common;

    public final String getCommon() {
        return this.common;
    }

    public final int getDay() {
        return this.day;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getEndYear() {
        return this.endYear;
    }

    public final int getFestivalId() {
        return this.festivalId;
    }

    public final String getFromWhere() {
        return this.fromWhere;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isLunar() {
        return this.lunar;
    }

    public final int getMonth() {
        return this.month;
    }

    public final String getName() {
        return this.name;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final int getStartYear() {
        return this.startYear;
    }

    public final void setCommon(String common) {
        this.common = common;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public final void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    public final void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    @Override
    public String toString() {
        // String columns are wrapped in single quotes, and a null column prints as 'null'.
        return "DBFestivalModel{id=" + this.id + ", festivalId=" + this.festivalId + ", month=" + this.month + ", day=" + this.day + ", level=" + this.level + ", name='" + this.name + '\'' + ", shortName='" + this.shortName + '\'' + ", startYear=" + this.startYear + ", endYear=" + this.endYear + ", lunar=" + this.lunar + ", description='" + this.description + '\'' + ", fromWhere='" + this.fromWhere + '\'' + ", common='" + this.common + '\'' + '}';
    }

    @Override
    public int compareTo(Festival festival) {
        // Orders by level through subtraction: level 1 against level 3 gives -2, so the lower
        // level sorts first. A null argument gives -1, which places this festival before the null.
        return festival == null ? -1 : this.level - festival.level;
    }
}
