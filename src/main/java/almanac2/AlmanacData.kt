package almanac2

import app.almanac.db2.Almanac
import app.almanac.db2.Festival

// One day's almanac: lunar date array, day details, lunar texts, 宜/忌 and festivals
class AlmanacData {
    var calendarInfo: IntArray? = null
    var dayAlmanac: DayAlmanac? = null
    var lunarDate: LunarDate? = null
    var almanac: Almanac? = null
    var festivals: List<Festival>? = null
}
