/*
 * Maps one row of the Room table huangli to a mutable object keyed by id. The columns gz and jx
 * are read into dayIndex and monthIndex, and yi and ji are nullable text. Explicit getters and
 * setters sit beside the JvmField fields. equals and hashCode both cover all five fields, so rows
 * with equal content match.
 */
package app.almanac.db2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "huangli")
class Almanac : Entity2() {
    @JvmField
    @PrimaryKey
    @ColumnInfo
    var id = 0

    @JvmField
    @ColumnInfo(name = "gz")
    var dayIndex = 0

    @JvmField
    @ColumnInfo(name = "jx")
    var monthIndex = 0

    @JvmField
    @ColumnInfo(name = "yi")
    var yi: String? = null

    @JvmField
    @ColumnInfo(name = "ji")
    var ji: String? = null

    fun getYi(): String? = yi

    fun getMonthIndex(): Int = monthIndex

    fun getId(): Int = id

    fun getDayIndex(): Int = dayIndex

    fun getJi(): String? = ji

    fun setYi(yi: String?) {
        this.yi = yi
    }

    fun setMonthIndex(monthIndex: Int) {
        this.monthIndex = monthIndex
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun setDayIndex(dayIndex: Int) {
        this.dayIndex = dayIndex
    }

    fun setJi(ji: String?) {
        this.ji = ji
    }

    /**
     * Folds the fields in declaration order with factor 31 and counts a null string as 0; for id 1
     * with every other field 0 or null it gives 923521.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + dayIndex
        result = 31 * result + monthIndex
        result = 31 * result + (yi?.hashCode() ?: 0)
        result = 31 * result + (ji?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Almanac
        if (id != other.id) return false
        if (dayIndex != other.dayIndex) return false
        if (monthIndex != other.monthIndex) return false
        if (yi != other.yi) return false
        if (ji != other.ji) return false
        return true
    }
}
