/*
 * Defines the reminder row stored in table_remind and lets it pass between Android components as a
 * Parcelable. Room fills the mutable fields through the no-argument constructor. The Parcel
 * constructor rebuilds an instance from the exact field order that writeToParcel writes, reached
 * through the CREATOR field. Equality, hashing and the text form each cover all sixteen fields.
 */
package com.brarelor.lib_base.core.db.mdoel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "table_remind")
@Keep
class DBRemindModel : Parcelable {
    /**
     * With autoGenerate, inserting a model whose id is 0 lets SQLite assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id = 0

    @ColumnInfo(name = "remind_year")
    var year = 0

    @ColumnInfo(name = "remind_month")
    var month = 0

    @ColumnInfo(name = "remind_day")
    var day = 0

    @ColumnInfo(name = "remind_hour")
    var hour = 0

    @ColumnInfo(name = "remind_minute")
    var minute = 0

    @ColumnInfo(name = "remind_week")
    var week: String? = null

    @ColumnInfo(name = "remind_name")
    var name: String? = null

    @ColumnInfo(name = "remind_note")
    var note: String? = null

    @ColumnInfo(name = "remind_text")
    var text: String? = null

    @ColumnInfo(name = "remind_repeat")
    var repeat: String? = null

    @ColumnInfo(name = "remind_lunar")
    var lunar = 0

    @ColumnInfo(name = "remind_date")
    var date: String? = null

    @ColumnInfo(name = "remind_type")
    var type: String? = null

    @ColumnInfo(name = "remind_header")
    var header: String? = null

    @ColumnInfo(name = "remind_time")
    var time: Long = 0

    constructor()

    /**
     * Because id is part of the comparison, a model before insert (id 0) and the same reminder
     * read back with its generated id are not equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as DBRemindModel
        return id == that.id && year == that.year && month == that.month && day == that.day && hour == that.hour && minute == that.minute && lunar == that.lunar && time == that.time && week == that.week && name == that.name && note == that.note && text == that.text && repeat == that.repeat && date == that.date && type == that.type && header == that.header
    }

    /**
     * Hashes the same fields that equals compares, so equal objects hash alike; changing any field
     * changes the hash, so an instance must not be mutated while it sits in a hash-based set or
     * map.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            year,
            month,
            day,
            hour,
            minute,
            week,
            name,
            note,
            text,
            repeat,
            lunar,
            date,
            type,
            header,
            time
        )
    }

    override fun toString(): String {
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
                '}'
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is a contract with the Parcel constructor, since values are read back by
     * position; adding or moving a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeString(week)
        dest.writeString(name)
        dest.writeString(note)
        dest.writeString(text)
        dest.writeString(repeat)
        dest.writeInt(lunar)
        dest.writeString(date)
        dest.writeString(type)
        dest.writeString(header)
        dest.writeLong(time)
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping the year and month reads, for example,
     * would silently exchange the two values without any error.
     */
    constructor(`in`: Parcel) {
        id = `in`.readInt()
        year = `in`.readInt()
        month = `in`.readInt()
        day = `in`.readInt()
        hour = `in`.readInt()
        minute = `in`.readInt()
        week = `in`.readString()
        name = `in`.readString()
        note = `in`.readString()
        text = `in`.readString()
        repeat = `in`.readString()
        lunar = `in`.readInt()
        date = `in`.readString()
        type = `in`.readString()
        header = `in`.readString()
        time = `in`.readLong()
    }

    /**
     * Android calls createFromParcel when unparcelling and newArray for typed arrays, which starts
     * with all slots null for the caller to fill.
     */
    class RemindCreator : Parcelable.Creator<DBRemindModel> {
        override fun createFromParcel(`in`: Parcel): DBRemindModel {
            return DBRemindModel(`in`)
        }

        override fun newArray(size: Int): Array<DBRemindModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: RemindCreator = RemindCreator()
    }
}
