/*
 * Holds one day's almanac data in mutable nullable fields: twelve strings, three string arrays, an
 * Int rating and a FestivalInfo reference, all starting as null or 0. Its equals and hashCode read
 * every field, so two separately built instances holding the same values compare equal and hash
 * alike. The arrays get their own branches because they are compared and hashed by content rather
 * than by identity.
 */
package almanac2

import app.almanac.db2.Entity2
import app.almanac.db2.FestivalInfo

class DayAlmanac : Entity2() {
    var date: String? = null
    var ganZhiYear: String? = null
    var solarTerm: String? = null
    var clash: String? = null
    var zodiacSign: String? = null
    var wuXing: String? = null
    var pengZu: String? = null
    var suitable: String? = null
    var avoid: String? = null
    var hourDirection: String? = null


    var lunarDay: String? = null
    var lunarMonth: String? = null

    var suitableList :Array<String> ? = null

    var avoidList :Array<String> ? = null
    var extraList :Array<String> ? = null

    var rating :Int = 0
    var festival : FestivalInfo? = null

    override fun equals (other: Any ?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes makes a subclass instance unequal to a DayAlmanac even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as DayAlmanac

        if (date != other.date) return false
        if (ganZhiYear != other.ganZhiYear) return false
        if (solarTerm != other.solarTerm) return false
        if (clash != other.clash) return false
        if (zodiacSign != other.zodiacSign) return false
        if (wuXing != other.wuXing) return false
        if (pengZu != other.pengZu) return false
        if (suitable != other.suitable) return false
        if (avoid != other.avoid) return false
        if (hourDirection != other.hourDirection) return false
        if (lunarDay != other.lunarDay) return false
        if (lunarMonth != other.lunarMonth) return false
        // Null and non-null arrays are unequal, and two nulls are equal. Two non-null arrays match
        // only when contentEquals finds the same strings in the same order, so ["a","b"] and
        // ["b","a"] differ.
        if (suitableList != null) {
            if (other.suitableList == null) return false
            if (!suitableList.contentEquals(other.suitableList)) return false
        } else if (other.suitableList != null) return false
        if (avoidList != null) {
            if (other.avoidList == null) return false
            if (!avoidList.contentEquals(other.avoidList)) return false
        } else if (other.avoidList != null) return false
        if (extraList != null) {
            if (other.extraList == null) return false
            if (!extraList.contentEquals(other.extraList)) return false
        } else if (other.extraList != null) return false
        if (rating != other.rating) return false
        if (festival != other.festival) return false

        return true
    }

    override fun hashCode (): Int {
        // Each field is folded in with the multiply-by-31 scheme, and null counts as 0. The fields
        // are the same ones equals checks, so equal objects get equal hashes. Changing a field
        // while the object is a HashMap key or HashSet element leaves it under a stale hash.
        var result = date?.hashCode() ?: 0
        result = 31 * result + (ganZhiYear?.hashCode() ?: 0)
        result = 31 * result + (solarTerm?.hashCode() ?: 0)
        result = 31 * result + (clash?.hashCode() ?: 0)
        result = 31 * result + (zodiacSign?.hashCode() ?: 0)
        result = 31 * result + (wuXing?.hashCode() ?: 0)
        result = 31 * result + (pengZu?.hashCode() ?: 0)
        result = 31 * result + (suitable?.hashCode() ?: 0)
        result = 31 * result + (avoid?.hashCode() ?: 0)
        result = 31 * result + (hourDirection?.hashCode() ?: 0)
        result = 31 * result + (lunarDay?.hashCode() ?: 0)
        result = 31 * result + (lunarMonth?.hashCode() ?: 0)
        // contentHashCode matches contentEquals above: a null array adds 0 while an empty array
        // adds 1, mirroring equals treating them as different.
        result = 31 * result + (suitableList?.contentHashCode() ?: 0)
        result = 31 * result + (avoidList?.contentHashCode() ?: 0)
        result = 31 * result + (extraList?.contentHashCode() ?: 0)
        result = 31 * result + rating
        result = 31 * result + (festival?.hashCode() ?: 0)
        return result
    }
}
