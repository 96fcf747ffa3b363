/*
 * Maps one row of HOUR_YI_JI_MAP to a mutable Room entity keyed by id, with two further integer
 * columns and the nullable text columns yi and ji. Two derived properties turn missing text into a
 * fixed placeholder, while equals and hashCode cover all five stored fields.
 */
package app.almanac.db2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of HOUR_YI_JI_MAP. Columns are named through ColumnInfo.
 */
@Entity(tableName = "HOUR_YI_JI_MAP")
class HourYiJi : Entity2() {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField
    var id = 0

    @ColumnInfo(name = "id1")
    @JvmField
    var id1 = 0

    @ColumnInfo(name = "id2")
    @JvmField
    var id2 = 0

    @ColumnInfo(name = "yi")
    @JvmField
    var yi: String? = null

    @ColumnInfo(name = "ji")
    @JvmField
    var ji: String? = null

    /**
     * Yields "无" for both a null and an empty ji, so callers never get null; the !! only runs
     * after isNullOrEmpty has ruled null out.
     */
    val jiOrNone: String
        get() = if (ji.isNullOrEmpty()) "无" else ji!!
    val yiOrNone: String
        get() = if (yi.isNullOrEmpty()) "无" else yi!!

    fun getId(): Int = id

    fun getId1(): Int = id1

    fun getId2(): Int = id2

    fun getYi(): String? = yi

    fun getJi(): String? = ji

    fun setId(id: Int) {
        this.id = id
    }

    fun setId1(id1: Int) {
        this.id1 = id1
    }

    fun setId2(id2: Int) {
        this.id2 = id2
    }

    fun setYi(yi: String?) {
        this.yi = yi
    }

    fun setJi(ji: String?) {
        this.ji = ji
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + id1
        result = 31 * result + id2
        result = 31 * result + (yi?.hashCode() ?: 0)
        result = 31 * result + (ji?.hashCode() ?: 0)
        return result
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a HourYiJi, then
     * compares the same fields hashCode folds, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as HourYiJi
        if (id != other.id) return false
        if (id1 != other.id1) return false
        if (id2 != other.id2) return false
        if (yi != other.yi) return false
        if (ji != other.ji) return false
        return true
    }
}
