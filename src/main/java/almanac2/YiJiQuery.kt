/*
 * Bundles the inputs of one lookup: an Almanac source, a DayAlmanac and LunarDate for the day, a
 * Calendar date and an Int position. Equality delegates to each field's own equals, so DayAlmanac
 * and LunarDate compare by value and Calendar by its time and settings.
 */
package almanac2

import app.almanac.db2.Almanac
import java.util.Calendar

class YiJiQuery {
    var source : Almanac? = null
    var dayAlmanac : DayAlmanac? = null
    var lunarDate : LunarDate? = null
    var date : Calendar? = null
    var position :Int = 0

    override fun equals (other: Any ?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YiJiQuery

        if (source != other.source) return false
        if (dayAlmanac != other.dayAlmanac) return false
        if (lunarDate != other.lunarDate) return false
        if (date != other.date) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode (): Int {
        var result = source?.hashCode() ?: 0
        result = 31 * result + (dayAlmanac?.hashCode() ?: 0)
        result = 31 * result + (lunarDate?.hashCode() ?: 0)
        // Calendar is mutable, so changing the referenced date after this object is hashed alters
        // its hash too.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }


}
