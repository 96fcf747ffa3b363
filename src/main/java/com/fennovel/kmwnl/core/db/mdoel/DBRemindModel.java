/*
 * Room entity for the table_remind table, where each row is one reminder with its date, time,
 * repeat, lunar flag and text fields. The class is also Parcelable: writeToParcel and the Parcel
 * constructor move all sixteen fields in one fixed order, and CREATOR rebuilds instances from a
 * Parcel. equals and hashCode cover the same sixteen fields, id included, so two rows with equal
 * content but different ids are not equal.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 提醒数据库实体类
 *
 */
@Entity(tableName = "table_remind")
public class DBRemindModel implements Parcelable {
    /**
     * With autoGenerate, inserting a model whose id is still 0 lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public int id;
    /**
     * Each column name carries a remind_ prefix, so renaming a Java field leaves the schema as it
     * is, while changing a name value here changes the table.
     */
    @ColumnInfo(name = "remind_year")
    public int year;
    @ColumnInfo(name = "remind_month")
    public int month;
    @ColumnInfo(name = "remind_day")
    public int day;
    @ColumnInfo(name = "remind_hour")
    public int hour;
    @ColumnInfo(name = "remind_minute")
    public int minute;
    @ColumnInfo(name = "remind_week")
    public String week;
    @ColumnInfo(name = "remind_name")
    public String name;
    @ColumnInfo(name = "remind_note")
    public String note;
    @ColumnInfo(name = "remind_text")
    public String text;
    @ColumnInfo(name = "remind_repeat")
    public String repeat;
    @ColumnInfo(name = "remind_lunar")
    public int lunar;
    @ColumnInfo(name = "remind_date")
    public String date;
    @ColumnInfo(name = "remind_type")
    public String type;
    @ColumnInfo(name = "remind_header")
    public String header;
    @ColumnInfo(name = "remind_time")
    public long time;

    /**
     * Leaves every int at 0, time at 0 and every string null; callers fill the public fields
     * directly.
     */
    public DBRemindModel() {
    }

    /**
     * Compares each field, including id and time, with Objects.equals on the strings so null
     * matches null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DBRemindModel that = (DBRemindModel) o;
        return id == that.id &&
                year == that.year &&
                month == that.month &&
                day == that.day &&
                hour == that.hour &&
                minute == that.minute &&
                lunar == that.lunar &&
                time == that.time &&
                Objects.equals(week, that.week) &&
                Objects.equals(name, that.name) &&
                Objects.equals(note, that.note) &&
                Objects.equals(text, that.text) &&
                Objects.equals(repeat, that.repeat) &&
                Objects.equals(date, that.date) &&
                Objects.equals(type, that.type) &&
                Objects.equals(header, that.header);
    }

    /**
     * Hashes the same sixteen fields that equals compares, so equal models always give equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, year, month, day, hour, minute, week, name, note, text, repeat, lunar, date, type, header, time);
    }

    @Override
    public String toString() {
        return "DBRemindModel{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", week='" + week + '\'' +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", text='" + text + '\'' +
                ", repeat='" + repeat + '\'' +
                ", lunar=" + lunar +
                ", date='" + date + '\'' +
                ", type='" + type + '\'' +
                ", header='" + header + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor below; adding, removing or
     * reordering a field in one without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.week);
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeString(this.text);
        dest.writeString(this.repeat);
        dest.writeInt(this.lunar);
        dest.writeString(this.date);
        dest.writeString(this.type);
        dest.writeString(this.header);
        dest.writeLong(this.time);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: six ints, five strings, one int, three
     * strings and then the long time.
     */
    public DBRemindModel(Parcel in) {
        this.id = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.week = in.readString();
        this.name = in.readString();
        this.note = in.readString();
        this.text = in.readString();
        this.repeat = in.readString();
        this.lunar = in.readInt();
        this.date = in.readString();
        this.type = in.readString();
        this.header = in.readString();
        this.time = in.readLong();
    }

    /**
     * Android looks up this static field, by the name CREATOR, to rebuild DBRemindModel objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DBRemindModel> CREATOR = new Parcelable.Creator<DBRemindModel>() {
        @Override
        public DBRemindModel createFromParcel(Parcel source) {
            return new DBRemindModel(source);
        }

        @Override
        public DBRemindModel[] newArray(int size) {
            return new DBRemindModel[size];
        }
    };
}
