/*
 * Describes one time slot of an almanac day with nullable strings, an hour index and a HourYiJi
 * reference, and builds two display strings from them. formatGods and formatTime skip any part
 * that is null or empty, so they can be called on partly filled instances. equals and hashCode
 * cover all ten fields by value.
 */
package almanac2

import app.almanac.db2.Entity2
import app.almanac.db2.HourYiJi

class HourAlmanac : Entity2() {

    var zodiac : HourYiJi? = null
    var name : String ?= null
    var hourIndex : Int = 0

    var title: String? = null

    var joyGod: String? = null
    var wealthGod: String? = null
    var fuGod: String? = null
    var extra: String? = null

    var startTime: String? = null

    var endTime: String? = null



    /**
     * Each god that is present gets its label prefix. For example, joyGod "东北", wealthGod null and
     * fuGod "西南" give "喜神东北 福神西南". When fuGod is absent, the space after the last appended entry
     * remains, and with all three absent the result is empty.
     */
    fun formatGods(): String {
        val sb = StringBuilder()
        if (!joyGod.isNullOrEmpty()) {
            sb.append("喜神").append(joyGod).append(" ")
        }
        if (!wealthGod.isNullOrEmpty()) {
            sb.append("财神").append(wealthGod).append(" ")
        }
        if (!fuGod.isNullOrEmpty()) {
            sb.append("福神").append(fuGod)
        }
        return sb.toString()
    }

    /**
     * For example, startTime "23:00", endTime "00:59" and extra "吉" give "23:00-00:59 吉". With
     * only startTime set the result is "23:00-", and with only endTime it is "00:59 ".
     */
    fun formatTime(): String {
        val sb = StringBuilder()
        if (!startTime.isNullOrEmpty()) {
            sb.append(startTime).append("-")
        }
        if (!endTime.isNullOrEmpty()) {
            sb.append(endTime).append(" ")
        }

        if(!extra.isNullOrEmpty()){
            sb.append(extra).append("")
        }
        return sb.toString()
    }

    override fun equals (other: Any ?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HourAlmanac

        if (zodiac != other.zodiac) return false
        if (name != other.name) return false
        if (hourIndex != other.hourIndex) return false
        if (title != other.title) return false
        if (joyGod != other.joyGod) return false
        if (wealthGod != other.wealthGod) return false
        if (fuGod != other.fuGod) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode (): Int {
        var result = zodiac?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + hourIndex
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (joyGod?.hashCode() ?: 0)
        result = 31 * result + (wealthGod?.hashCode() ?: 0)
        result = 31 * result + (fuGod?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }
}
