/*
 * Holds a lunar-calendar description of one date as seven nullable strings and two Ints that
 * default to 0. It has value-based equals and hashCode over all nine fields.
 */
package almanac2

import app.almanac.db2.Entity2

class LunarDate : Entity2() {
    var ganZhi: String? = null
    var weekday: String? = null
    var lunarMonthName: String? = null
    var lunarDayName: String? = null
    var zodiacName: String? = null
    var lunarYear: Int = 0
    var lunarDay: Int = 0
    var solarTerm: String? = null
    var lunarMonthLabel: String? = null

    override fun equals (other: Any ?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a LunarDate, even with
        // identical fields.
        if (javaClass != other?.javaClass) return false

        other as LunarDate

        if (ganZhi != other.ganZhi) return false
        if (weekday != other.weekday) return false
        if (lunarMonthName != other.lunarMonthName) return false
        if (lunarDayName != other.lunarDayName) return false
        if (zodiacName != other.zodiacName) return false
        if (lunarYear != other.lunarYear) return false
        if (lunarDay != other.lunarDay) return false
        if (solarTerm != other.solarTerm) return false
        if (lunarMonthLabel != other.lunarMonthLabel) return false

        return true
    }

    /**
     * Ints are added directly, while strings add 0 when null. Because every field is var, changing
     * one after the object is used as a hash key changes its hash.
     */
    override fun hashCode (): Int {
        var result = ganZhi?.hashCode() ?: 0
        result = 31 * result + (weekday?.hashCode() ?: 0)
        result = 31 * result + (lunarMonthName?.hashCode() ?: 0)
        result = 31 * result + (lunarDayName?.hashCode() ?: 0)
        result = 31 * result + (zodiacName?.hashCode() ?: 0)
        result = 31 * result + lunarYear
        result = 31 * result + lunarDay
        result = 31 * result + (solarTerm?.hashCode() ?: 0)
        result = 31 * result + (lunarMonthLabel?.hashCode() ?: 0)
        return result
    }
}
