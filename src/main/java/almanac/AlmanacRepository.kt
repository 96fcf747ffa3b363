/*
 * Builds the almanac data for one Calendar date by combining lunar-calendar arithmetic from
 * LunarCalendar and LunarCalendarUtil with lookups in the DAOs of CalendarDatabase. Each getter
 * reads year, zero-based month and day from the Calendar and turns them into a month index and a
 * serial day index. Those indices, or their remainders mod 12 and mod 60, then serve as database
 * keys. getDayAlmanac and getDayAlmanacDetail combine the other getters, and searchDaysByKeyword
 * calls getHourInfo once per day across a range. Callers reach the class as a process-wide
 * singleton through getInstance.
 */
package almanac

import android.text.TextUtils
import app.almanac.db2.Almanac
import app.almanac.db2.Bai
import app.almanac.db2.Festival
import almanac2.AlmanacData
import almanac2.DayAlmanac
import almanac2.HourAlmanac
import almanac2.LunarDate
import almanac2.ModernModel
import almanac2.YiJiQuery
import app.base.BaseApplication
import app.common.Logger2
import app.lunar.CalendarUtils
import lunar.FestivalCalendar
import app.lunar.LunarCalendar
import app.lunar.LunarCalendarUtil
import app.lunar.SeasonalDayHelper
import com.brarelor.lib_base.core.db.CalendarDatabase
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs

class AlmanacRepository() {
    /**
     * Set once in init with !!, so construction throws if getDatabase returns null; it stays a
     * mutable nullable var, so every method still checks it before use.
     */
    var database: CalendarDatabase?

    companion object {
        @Volatile
        private var INSTANCE: AlmanacRepository? = null

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating one.
        // @Volatile makes the new instance visible to other threads.
        fun getInstance(): AlmanacRepository {
            if (INSTANCE == null) {
                synchronized(AlmanacRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AlmanacRepository()
                    }
                }
            }

            return INSTANCE!!
        }
    }

    init {
        database = CalendarDatabase.getDatabase(BaseApplication.getInstance())!!
    }

    /**
     * Returns an empty string for a null calendar; the zero-based Calendar.MONTH is passed to
     * formatLunarDate unchanged.
     */
    fun getDateText(calendar: Calendar?): String {
        if (calendar == null) return ""

        return LunarCalendar.formatLunarDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Returns null when calendar or database is null or when no row matches the two derived keys.
     */
    fun getHourInfo(calendar: Calendar?): Almanac? {
        var item: Almanac? = null
        if (calendar != null && database != null) {
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val monthIndex = LunarCalendar.getMonthIndexSince1900(year, month, day)
            val dayIndex = LunarCalendar.toSerialDay(year, month, day)
            // Kotlin's % keeps the sign of the dividend. For example, dayIndex 25 and monthIndex 5
            // give (25 - 3) % 12 = 10. monthIndex 0 gives (0 - 2) % 12 = -2, so 2 is added to
            // dayIndex, and a small dayIndex can make the result negative.
            val hourIndex = (dayIndex - (monthIndex - 2) % 12) % 12
            // Position of the day in a 60-day cycle, 0 to 59 for a non-negative dayIndex; for
            // example, dayIndex 125 gives 5.
            val xun = dayIndex % 60
            val remindDao = database?.remindDao
            item = remindDao?.findByJxGz(hourIndex, xun)
            if (item != null) {
                item.yi = item.yi
                item.ji = item.ji
            }
        }

        return item
    }

    //获取干支、星座、截增、农历等信息
    fun getDayDetail(calendar: Calendar?): DayAlmanac? {
        if (calendar == null) return null

        var yearInfo = DayAlmanac()

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val lunarDate = LunarCalendar.toLunar(year, month, day)
        val monthIndex = LunarCalendar.getMonthIndexSince1900(year, month, day)
        val dayIndex = LunarCalendar.toSerialDay(year, month, day)
        yearInfo.date = LunarCalendarUtil.getNaYin(lunarDate[1], dayIndex)
        yearInfo.ganZhiYear = LunarCalendarUtil.getTwelveGod(monthIndex, dayIndex)
        yearInfo.solarTerm = LunarCalendarUtil.getDirectionByStem(dayIndex)
        yearInfo.clash = LunarCalendarUtil.getDirectionByDay(dayIndex)
        yearInfo.zodiacSign = LunarCalendarUtil.getCardinalByDay(dayIndex)
        yearInfo.wuXing = LunarCalendarUtil.getCardinalByMonth(dayIndex)
        yearInfo.pengZu = LunarCalendarUtil.getCardinalByHour(dayIndex)
        yearInfo.suitable = LunarCalendarUtil.getMansionName(calendar)
        yearInfo.avoid =
            LunarCalendarUtil.getDayName(dayIndex) + " " + LunarCalendarUtil.getGodDirection(dayIndex)
        yearInfo.hourDirection = LunarCalendarUtil.getOfficerDayText(monthIndex, dayIndex)
        yearInfo.lunarDay = LunarCalendarUtil.getFortuneDirection(dayIndex)
        yearInfo.lunarMonth = LunarCalendarUtil.getGanZhi(dayIndex)

        // Twelve slots, one per two-hour period. Slot i holds the stem and branch names for
        // getMonthPillarIndex(dayIndex, 2 * i) and luckPattern[i] as text, so luckPattern must
        // have at least 12 entries or the loop throws.
        val avoidList = Array(12) { "" }
        val extraList = Array(12) { "" }
        val suitableList = Array(12) { "" }
        val luckPattern = LunarCalendarUtil.getLuckPattern(dayIndex)
        for (i in 0..11) {
            val infoIndex = LunarCalendar.getMonthPillarIndex(dayIndex, 2 * i)
            avoidList[i] = LunarCalendar.getStemName(infoIndex)
            extraList[i] = LunarCalendar.getBranchName(infoIndex)
            suitableList[i] = luckPattern[i].toString()
        }

        yearInfo.avoidList = avoidList
        yearInfo.extraList = extraList
        yearInfo.suitableList = suitableList

        // Uses the current wall-clock hour, not the hour of the calendar argument. Hours 23 and 0
        // both give (24 / 2) % 12 = 0 and (1 / 2) % 12 = 0, hour 1 gives 1, and hour 13 gives 7.
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        yearInfo.rating = ((hour + 1) / 2) % 12

        try {
            if (database != null) {
                // The month part is 1 to 12 for a non-negative monthIndex. For example, monthIndex
                // 5 gives (15 % 12) + 1 = 4, and monthIndex 2 gives 1.
                val key =
                    ((monthIndex + 10) % 12 + 1).toString() + "-" + LunarCalendar.getYearPillar(
                        dayIndex
                    )
                yearInfo.festival = database?.almanacDao?.findByKey(key)
            }
        } catch (e: Exception) {
            // A failed lookup is only printed, so festival stays unset and the rest of the result
            // is still returned.
            e.printStackTrace()
        }

        return yearInfo
    }

    /**
     * Returns null if calendar or database is null, otherwise a list that may be empty. It holds
     * the database festivals matched by solar month and day plus lunar values, followed by the
     * computed festivals from FestivalCalendar, then sorted.
     */
    fun getDayEvents(calendar: Calendar?): List<Festival>? {
        if (calendar == null || database == null) return null

        // Made one-based for the query, unlike the zero-based month passed to toLunar below.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        var cycle = 0
        var disaster = 0

        val lunar = LunarCalendar.toLunar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], day)
        // The lunar values are read only when toLunar returns at least four entries; otherwise
        // both query arguments stay 0.
        if (lunar.size >= 4) {
            cycle = lunar[1]
            disaster = lunar[2]
        }

        val result = ArrayList<Festival>()
        val festivals = database!!.calendarDao.findFestivals(month, day, cycle, disaster)
        if (festivals != null && festivals.isNotEmpty()) {
            result.addAll(festivals)
        }
        val dateList = FestivalCalendar.getFestivals(calendar)
        if (dateList != null && dateList.isNotEmpty()) {
            result.addAll(dateList)
        }
        if (result.isNotEmpty()) {
            // Sorts by the natural ordering of Festival, so the database and computed entries end
            // up interleaved by that order.
            Collections.sort(result)
        }
        return result
    }

    //农历、黄历等信息
    fun getDayExtras(calendar: Calendar?): LunarDate? {
        // The three getYearPillar calls below take three different indices: the sixty-cycle year
        // index, the month index and the day index. The two zodiac fields come from the first
        // lunar entry.
        if (calendar == null) return null

        val item = LunarDate()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val lunarDate = LunarCalendar.toLunar(year, month, day)
        val cycleIndex = LunarCalendar.getSixtyCycleYear(year, month, day)
        val monthIndex = LunarCalendar.getMonthIndexSince1900(year, month, day)
        val dayIndex = LunarCalendar.toSerialDay(year, month, day)
        item.ganZhi = LunarCalendar.formatLunarArray(lunarDate)
        item.weekday = LunarCalendar.getYearPillar(cycleIndex)
        item.zodiacName = LunarCalendar.getZodiacName(lunarDate[0])
        item.lunarYear = LunarCalendar.getZodiacIndex(lunarDate[0])
        item.lunarMonthName = LunarCalendar.getYearPillar(monthIndex)
        item.lunarDayName = LunarCalendar.getYearPillar(dayIndex)
        item.lunarMonthLabel = CalendarUtils.getLunarMonthLabel(calendar)
        item.lunarDay = calendar[Calendar.WEEK_OF_YEAR]
        item.solarTerm = SeasonalDayHelper.getSolarTermOfDay(calendar)
        return item
    }

    //Wrapper
    fun getDayAlmanac(calendar: Calendar?): AlmanacData? {
        // Each getter called here works out its own indices again. The parts can be null on their
        // own: with a null database, almanac and festivals are null while dayAlmanac and lunarDate
        // are still filled.
        if (calendar == null) return null

        val model = AlmanacData()
        model.calendarInfo = LunarCalendar.toLunar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        model.dayAlmanac = getDayDetail(calendar)
        model.lunarDate = getDayExtras(calendar)
        model.almanac = getHourInfo(calendar)
        model.festivals = getDayEvents(calendar)
        return model
    }

    /**
     * Single-key fields of DayAlmanac go through lookupItems, and space-separated fields are split
     * and go through lookupItemArray. Every result list holds only keys that have a non-empty
     * description in festivalDao.
     */
    fun getDayAlmanacDetail(calendar: Calendar?): ModernModel? {
        if (calendar == null || database == null) return null
        val model = ModernModel()
        val yearInfo = getDayDetail(calendar)

        if (yearInfo != null) {
            model.suitables = lookupItems(yearInfo.avoid)
            model.gods = lookupItems(yearInfo.ganZhiYear)
            model.clashes = lookupItems(yearInfo.date)
            model.directions = lookupItems(yearInfo.lunarDay)
            model.horoscopes = lookupItems(yearInfo.hourDirection)
            model.auspicious = lookupItems(yearInfo.suitable)
            val fest = yearInfo.festival
            if (fest != null) {
                val fortunes = fest.jsyq
                if (!TextUtils.isEmpty(fortunes)) {
                    // Splitting on a single space leaves empty strings where spaces repeat;
                    // lookupItemArray skips those.
                    model.fortunes = lookupItemArray(fortunes?.split(" ".toRegex())?.toTypedArray())
                }
                val hazards = fest.xsyj
                if (!TextUtils.isEmpty(hazards)) {
                    model.hazards = lookupItemArray(hazards?.split(" ".toRegex())?.toTypedArray())
                }
            }
            val tip = yearInfo.lunarMonth
            if (!TextUtils.isEmpty(tip)) {
                model.tips = lookupItemArray(tip?.split(" ".toRegex())?.toTypedArray())
            }
        }

        // The hour-level record fills two more lists: its ji text goes to lucky and its yi text
        // goes to festivals.
        val item = getHourInfo(calendar)
        if (item != null) {
            val ji = item.ji
            if (!TextUtils.isEmpty(ji)) {
                model.lucky = lookupItemArray(ji?.split(" ".toRegex())?.toTypedArray())
            }
            val yi = item.yi
            if (!TextUtils.isEmpty(yi)) {
                model.festivals = lookupItemArray(yi?.split(" ".toRegex())?.toTypedArray())
            }
        }

        return model
    }

    fun getHourlyList(calendar: Calendar?): List<HourAlmanac>? {
        // Returns twelve entries, one per two-hour period in order i = 0..11, or null when
        // calendar or database is null.
        if (calendar == null || database == null) return null

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dayIndex = LunarCalendar.toSerialDay(year, month, day)

        val result = ArrayList<HourAlmanac>()
        val luckPattern = LunarCalendarUtil.getLuckPattern(dayIndex)
        for (i in 0..11) {
            val item = HourAlmanac()
            val infoIndex = LunarCalendar.getMonthPillarIndex(dayIndex, 2 * i)
            item.name = LunarCalendar.getStemName(infoIndex) + LunarCalendar.getBranchName(
                infoIndex
            ) + "时"
            // Every entry gets the same value, worked out from the current hour with the formula
            // used in getDayDetail, so the caller can mark the current period.
            item.hourIndex =
                ((Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 1) / 2) % 12
            item.title = luckPattern[i].toString()
            item.joyGod = LunarCalendarUtil.getCardinalByDay(infoIndex)
            item.wealthGod = LunarCalendarUtil.getDirectionByStem(infoIndex)
            item.fuGod = LunarCalendarUtil.getDirectionByDay(infoIndex)
            // Combines text for the period index with a direction for the whole day's dayIndex.
            item.extra =
                LunarCalendarUtil.getDayText(infoIndex, false) + LunarCalendarUtil.getGodDirection(
                    dayIndex
                )
            // each two-hour period starts one hour before the even hour, the first at 23:00
            val hourIndex = (2 * i + 23) % 24
            // Zero-padded to two digits: i = 0 gives 23:00 to 00:59, i = 1 gives 01:00 to 02:59,
            // and i = 11 gives 21:00 to 22:59.
            var hourText = "$hourIndex:00"
            if (hourIndex < 10) hourText = "0$hourIndex:00"
            item.startTime = hourText

            val endHour = (hourIndex + 1) % 24
            var hourTextSecond = "$endHour:59"
            if (endHour < 10) {
                hourTextSecond = "0$endHour:59"
            }
            item.endTime = hourTextSecond
            try {
                val xun = dayIndex % 60
                // Keyed by the day's 60-cycle position and the period number. If the lookup fails,
                // zodiac stays unset but the entry is still added.
                item.zodiac = database?.eventDao?.query(xun, i)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            result.add(item)
        }
        return result
    }

    /**
     * Walks forward one day at a time from start and collects the days whose yi text (byYi true)
     * or ji text contains keyword. Returns an empty list, never null, when any argument is null.
     */
    fun searchDaysByKeyword(
        start: Calendar?,
        end: Calendar?,
        keyword: String?,
        byYi: Boolean
    ): List<YiJiQuery>? {
        val startTimeStamp = System.currentTimeMillis()
        val result = ArrayList<YiJiQuery>()
        if (start != null && end != null && keyword != null) {
            val startStamp = start.timeInMillis
            val endStamp = end.timeInMillis
            val now = Calendar.getInstance()
            val tempCalendar = start.clone() as Calendar
            // Whole days between the two epoch-millisecond values, found by integer division. abs
            // makes the count the same whichever date is later, but the walk always runs forward
            // from start; dates 10 days apart give 10.
            val betweenDays = abs((endStamp / (24 * 60 * 60 * 1000) - (startStamp / (24 * 60 * 60 * 1000))))
            Logger2.errorWithTag("getHourAlmanacInfo", "tempCalendar ${tempCalendar.get(Calendar.MONTH) + 1}--${tempCalendar.get(Calendar.DATE)},offset:${betweenDays}")

            // With the cap, the inclusive loop visits at most 201 days; betweenDays 10 visits 11
            // days.
            val maxDay = Math.min(betweenDays, 200)
            for (i in 0..maxDay) {
                var isHit = false

                val item = getHourInfo(tempCalendar)
                if (item != null) {
                    val detail = if (byYi) item.yi else item.ji
                    if (!detail.isNullOrEmpty()) {
                        // A plain substring test, so an empty keyword matches every day whose text
                        // is not empty.
                        isHit = detail.contains(keyword)
                    }
                }
                if (isHit) {
                    val query = YiJiQuery()
                    // Whole days from now, truncated toward zero: 36 hours ahead gives 1, and 12
                    // hours behind gives 0.
                    val offset = ((tempCalendar.timeInMillis - now.timeInMillis) / (24 * 60 * 60 * 1000)).toInt()
                    query.dayAlmanac = getDayDetail(tempCalendar)
                    query.lunarDate = getDayExtras(tempCalendar)
                    query.source = item
                    query.position = offset
                    // A copy is needed because tempCalendar moves forward on the next step.
                    query.date = tempCalendar.clone() as Calendar
                    result.add(query)
                }
                tempCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            Logger2.errorWithTag("getHourAlmanacInfo", "${tempCalendar.get(Calendar.MONTH) + 1}-${tempCalendar.get(Calendar.DATE)}")
            Logger2.errorWithTag("getHourAlmanacInfo", "time:${System.currentTimeMillis() - startTimeStamp}, count:${result.size}")
        }
        return result
    }

    /**
     * Returns null for an empty key or a null database.
     */
    fun findItem(key: String?): Bai? {
        var item: Bai? = null
        if (!TextUtils.isEmpty(key)) {
            key?.let {
                item = database?.festivalDao?.queryByKey(key)
            }
        }

        return item
    }

    /**
     * Returns at most one item, titled with the key itself. A failed lookup is printed and an
     * empty list is returned.
     */
    fun lookupItems(key: String?): List<ModernModel.ModernItem> {
        val result = ArrayList<ModernModel.ModernItem>()
        if (TextUtils.isEmpty(key)) {
            return result
        }
        try {
            val item = database?.festivalDao?.queryByKey(key)
            if (item != null) {
                if (!TextUtils.isEmpty(item.description)) {
                    val detailItem = ModernModel.ModernItem()
                    detailItem.title = key
                    detailItem.content = item.description
                    result.add(detailItem)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Keeps the order of keyList and skips empty keys, unknown keys and entries with no
     * description. A repeated key gives a repeated item, and one failing key does not stop the
     * others.
     */
    fun lookupItemArray(keyList: Array<String>?): List<ModernModel.ModernItem> {
        val result = ArrayList<ModernModel.ModernItem>()
        if (keyList.isNullOrEmpty()) {
            return result
        }

        for (key in keyList) {
            if (TextUtils.isEmpty(key)) continue

            try {
                val item = database?.festivalDao?.queryByKey(key)
                if (item != null) {
                    if (!TextUtils.isEmpty(item.description)) {
                        val detailItem = ModernModel.ModernItem()
                        detailItem.title = key
                        detailItem.content = item.description
                        result.add(detailItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
