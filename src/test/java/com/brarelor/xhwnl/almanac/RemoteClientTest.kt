/*
 * Calls the backend service from ApiClient and the data service from FortuneService against the
 * server that StandInServerRule provides, and checks the decoded bodies field by field. Every test
 * wraps its suspend calls in runBlocking, so each answer is in hand before its assertions run. api
 * and juhe are getters, so each use fetches the singleton's service anew once the rule is running,
 * not when the test instance is built. Dates the server is expected to produce are worked out from
 * today, so the checks hold on any day.
 */
package com.brarelor.xhwnl.almanac

import app.network.ApiClient
import com.brarelor.lib_base.data.ADBodyRequest
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.FeedbackRequestBody
import com.brarelor.lib_base.data.HistoryToday
import com.brarelor.lib_base.data.UpdateRequestBody
import com.brarelor.xhwnl.StandInServerRule
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.FortuneService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

// The backend and data API clients against the stand-in server, read the way their callers read them
class RemoteClientTest {
    @get:Rule
    val rule = StandInServerRule()

    private val api get() = ApiClient.getInstance()!!.getApiService()
    private val juhe get() = FortuneService.getInstance()!!.getJuHeApi()
    /**
     * Taken once per test instance; every date-based expectation below is derived from it.
     */
    private val today = LocalDate.now()

    /**
     * Used for endpoints that take a raw RequestBody rather than a data class; the media type
     * marks the text as UTF-8 JSON.
     */
    private fun json(text: String) = text.toRequestBody("application/json; charset=utf-8".toMediaType())

    @Test
    fun menusAreGroupedByPositionInOrder() = runBlocking {
        // An empty JSON object names no position, so data is a map holding every position code,
        // each mapped to its list of entries.
        val all = api.fetchFuncData(json("{}"))!!
        assertEquals(2000, all.code)
        // the disabled entry is left out, the rest come in sortNo order
        assertEquals(listOf("吉日查询", "周公解梦", "节假日", "历史上的今天", "生日密码"), all.data!!["main_query"]!!.map { it.title })
        assertEquals("/almanac/yiJiHour", all.data!!["almanac_remind"]!![0].linkUrl)
        // With positionCode given, the map comes back with only that one key.
        assertEquals(setOf("mine_query"), api.fetchFuncData(json("""{"positionCode":"mine_query"}"""))!!.data!!.keys)
    }

    @Test
    fun holidaysAndHistoryToday() = runBlocking {
        val days = api.getHolidays()!!.data!!
        // Holiday dates are compact year-month-day strings, so each must begin with the current
        // year and the New Year entry ends in 0101.
        assertTrue(days.all { it.date!!.startsWith("${today.year}") })
        assertEquals(0, days.first { it.date == "${today.year}0101" }.status)

        val upcoming = api.holidays()!!.data!!
        assertTrue(upcoming.isNotEmpty())
        upcoming.forEach {
            val start = LocalDate.of(it.year, it.month, it.day)
            // distanceDay is a string of whole days from today to the holiday's start, floored at
            // 0; a start three days ahead gives "3", and one already past gives "0".
            assertEquals(ChronoUnit.DAYS.between(today, start).coerceAtLeast(0).toString(), it.distanceDay)
        }

        assertEquals(listOf("1949年"), api.historyToday(HistoryToday.HistoryRequestBody(1, 10))!!.data!!.map { it.date })
        assertTrue(api.historyToday(HistoryToday.HistoryRequestBody(2, 1))!!.data!!.isEmpty())
    }

    @Test
    fun feedbackAndUpdateCheck() = runBlocking {
        assertEquals(2000, api.submitFeedback(FeedbackRequestBody("很好用", "13800000000"))!!.code)
        // A blank content with an empty contact gets a code other than 2000, the success code
        // every test here checks for.
        assertNotEquals(2000, api.submitFeedback(FeedbackRequestBody(" ", ""))!!.code)

        // The answer depends on channel and current version: channel test at version 1 is offered
        // 2, huawei at version 1 is offered 3, and test at version 2 gets no data and a
        // non-success code.
        val update = api.checkUpdate(UpdateRequestBody("test", 1))!!.data!!
        assertEquals(2, update.version)
        // The download url is absolute on the rule's server, so a client can fetch it as given.
        assertTrue(update.url.startsWith(rule.server.url()))
        assertEquals(3, api.checkUpdate(UpdateRequestBody("huawei", 1))!!.data!!.version)
        val none = api.checkUpdate(UpdateRequestBody("test", 2))!!
        assertNotEquals(2000, none.code)
        assertNull(none.data)
    }

    @Test
    fun adConfigByRegionAndAdNews() = runBlocking {
        // The ad config arrives as a JSON string in data.jsonData and needs a second Gson parse
        // into ADDataBean.Ad.
        suspend fun config(city: String, province: String) =
            Gson().fromJson(api.getAd(ADBodyRequest(city, "", province))!!.data!!.jsonData, ADDataBean.Ad::class.java)
        assertEquals("splash_gd", config("广州市", "广东省").splash!!.list!![0].advertKey)
        assertEquals("almanac_main", config("杭州市", "浙江省").template!![0].list!![0].advertKey)
        // A city with no config gets an empty jsonData string rather than a null data.
        assertEquals("", api.getAd(ADBodyRequest("测试市", "", ""))!!.data!!.jsonData)

        assertEquals("推荐", api.fetchAdNews(json("""{"code": "baidu"}"""))!!.data!![0].name)
        // News is keyed by code; an unknown code gets a non-success code.
        assertNotEquals(2000, api.fetchAdNews(json("""{"code": "none"}"""))!!.code)
    }

    @Test
    fun constellationFortuneByPeriod() = runBlocking {
        val day = juhe.getDayFortune("key", "白羊座", "today")!!
        assertEquals(0, day.error_code)
        // Each score is a numeric string between 55 and 99 inclusive.
        listOf(day.all, day.health, day.love, day.money, day.work).forEach { assertTrue(it!!.toInt() in 55..99) }
        // Asking twice for the same sign and period gives an equal result, so scores are fixed for
        // the day rather than drawn anew per call.
        assertEquals(day, juhe.getDayFortune("key", "白羊座", "today"))
        val tomorrow = juhe.getDayFortune("key", "白羊座", "tomorrow")!!
        // BASIC_ISO_DATE is the eight-digit year-month-day form, shifted one day ahead for
        // tomorrow.
        assertEquals(today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE), tomorrow.date)

        assertTrue(juhe.getWeekFortune("key", "白羊座", "week")!!.job!!.isNotEmpty())
        assertEquals(today.monthValue, juhe.getMonthFortune("key", "白羊座", "month")!!.month)
        // A sign the service does not recognise gets a non-zero error_code.
        assertNotEquals(0, juhe.getDayFortune("key", "蛇夫座", "today")!!.error_code)
    }

    @Test
    fun weatherAndLifeIndex() = runBlocking {
        val weather = juhe.getWeather("key", "北京")!!
        assertEquals(0, weather.error_code)
        val first = weather.result!!.future!![0]
        assertEquals(today.toString(), first.date)
        val temp = first.temperature!!
        // The temperature reads low, a slash, high, then one trailing character; for "3/12℃" low
        // is 3 and high is 12, taken by dropping that last character.
        val low = temp.substring(0, temp.indexOf("/")).toInt()
        val high = temp.substring(temp.indexOf("/") + 1, temp.length - 1).toInt()
        assertTrue(low < high)
        assertEquals(500002, juhe.getWeather("key", "火星")!!.error_code)

        // getLifeIndex returns the raw JSON text, read here with JsonParser; result.life must hold
        // eight entries.
        val life = JsonParser.parseString(juhe.getLifeIndex("key", "北京市")).asJsonObject
        assertEquals("查询成功!", life["reason"].asString)
        assertEquals(8, life["result"].asJsonObject["life"].asJsonObject.size())
    }

    @Test
    fun birthdayZodiacAndDream() = runBlocking {
        assertEquals("1月1日生日密码", juhe.queryBirthday("key", "2022-1-1")!!.result.title)
        // Month 13 is refused with a non-zero error_code.
        assertNotEquals(0, juhe.queryBirthday("key", "2022-13-1")!!.error_code)

        val horse = juhe.queryZodiac("key", "马")!!.result
        // The first currentAge entry pairs a birth year y with an age s, both strings; a y of 1990
        // must give s equal to the current year minus 1990.
        val age = horse.currentAge[0]
        assertEquals(today.year - age.y.toInt(), age.s.toInt())
        // Counting the twelve-year cycle from a year that is 4 mod 12, a horse year lands at 6;
        // for 1990, 1986 mod 12 is 6.
        assertEquals(Math.floorMod(age.y.toInt() - 4, 12), 6)
        assertTrue(horse.years.startsWith(age.y))

        // Of the two words in the query only one matches an entry; a word with no entry gets a
        // non-zero error_code.
        assertEquals(listOf("鲜花"), juhe.queryDream("key", "花朵 鲜花")!!.result.map { it.title })
        assertNotEquals(0, juhe.queryDream("key", "外星人")!!.error_code)
    }
}
