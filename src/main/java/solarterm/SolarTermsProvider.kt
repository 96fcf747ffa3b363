package solarterm

import app.lunar.LunarCalendar

object SolarTermsProvider {
    // The 24 solar terms of a year as "yyyyMMdd<name>", from 立春 (index 0) to 大寒 (index 23)
    fun getSolarTerms(year: Int): Array<String> = Array(24) { i ->
        val term = (i + 2) % 24
        val month = term / 2 + 1
        val day = LunarCalendar.getSolarTermDay(year, term)
        "$year${if (month < 10) "0" else ""}$month${if (day < 10) "0" else ""}$day${LunarCalendar.SOLAR_TERM_NAMES[term]}"
    }
}
