package app.almanac.db2

import androidx.room.Entity
import androidx.room.PrimaryKey
import annotations.FieldName

/**
 * Row of HOUR_YI_JI_MAP. Columns are named through FieldName, so id1 and id2 back firstId and
 * secondId.
 */
@Entity(tableName = "HOUR_YI_JI_MAP")
class HourYiJi : Entity2() {
    @PrimaryKey
    @FieldName("id")
    @JvmField
    var id = 0

    @FieldName("id1")
    @JvmField
    var firstId = 0

    @FieldName("id2")
    @JvmField
    var secondId = 0

    @FieldName("yi")
    @JvmField
    var yi: String? = null

    @FieldName("ji")
    @JvmField
    var ji: String? = null

    /**
     * For display, a null or empty text reads as "无" and never as null.
     */
    val jiOrNone: String
        get() = if (ji.isNullOrEmpty()) "无" else ji!!
    val yiOrNone: String
        get() = if (yi.isNullOrEmpty()) "无" else yi!!

    fun getId(): Int = id

    fun getFirstId(): Int = firstId

    fun getSecondId(): Int = secondId

    fun getYi(): String? = yi

    fun getJi(): String? = ji

    fun setId(id: Int) {
        this.id = id
    }

    fun setFirstId(firstId: Int) {
        this.firstId = firstId
    }

    fun setSecondId(secondId: Int) {
        this.secondId = secondId
    }

    fun setYi(yi: String?) {
        this.yi = yi
    }

    fun setJi(ji: String?) {
        this.ji = ji
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + firstId
        result = 31 * result + secondId
        result = 31 * result + (yi?.hashCode() ?: 0)
        result = 31 * result + (ji?.hashCode() ?: 0)
        return result
    }

    /**
     * Value equality over all five fields, and only between objects of exactly this class. It
     * matches hashCode, so equal rows hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as HourYiJi
        if (id != other.id) return false
        if (firstId != other.firstId) return false
        if (secondId != other.secondId) return false
        if (yi != other.yi) return false
        if (ji != other.ji) return false
        return true
    }
}
