/*
 * Turns integer cycle positions (stems, branches, a day's place in a 60-step cycle) and a Calendar
 * date into short Chinese almanac strings by indexing fixed private lookup tables. The object
 * holds no mutable state, so its methods can be called in any order. Most methods reduce their
 * argument with a modulo sized to one table. getTwelveOfficer and getTwelveGod first turn indices
 * into branch names through LunarCalendar.getBranchName, then search rotated branch sequences;
 * getMansion works from a Julian day number. Arguments must be non-negative, because a negative
 * remainder becomes a negative array index and throws.
 */
package app.lunar

import android.text.TextUtils
import android.text.format.Time
import java.util.Calendar
import java.util.Locale

internal object LunarCalendarUtil {
    private val ZODIAC_ANIMALS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

    /**
     * ZODIAC_ANIMALS rotated by six places, so the same index gives an animal and its clash
     * partner; index 0 pairs 鼠 with 马.
     */
    private val CLASH_ANIMALS = arrayOf("马", "羊", "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇")

    /**
     * Starts at 戊 rather than 甲, so in getDayText dayzhi 0 yields 戊 here and 午 from
     * BRANCHES_FROM_WU.
     */
    private val STEMS_FROM_WU = arrayOf("戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁")

    private val BRANCHES_FROM_WU = arrayOf("午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳")

    /**
     * The four-entry pattern 南东北西 repeats three times, so getGodDirection gives the same result
     * for any two indices that differ by 4.
     */
    private val DIRECTIONS_BY_YEAR = arrayOf("南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西")

    private val DAY_STEM_WARNINGS = arrayOf(
        "甲不开仓财物耗散",
        "乙不栽植千株不长",
        "丙不修灶必见灾殃",
        "丁不剃头头必生疮",
        "戊不受田田主不祥",
        "己不破券二比并亡",
        "庚不经络织机虚张",
        "辛不合酱主人不尝",
        "壬不汲水更难提防",
        "癸不词讼理弱敌强",
    )

    private val DAY_BRANCH_WARNINGS = arrayOf(
        "子不问卜自惹祸殃",
        "丑不冠带主不还乡",
        "寅不祭祀神鬼不尝",
        "卯不穿井水泉不香",
        "辰不哭泣必主重丧",
        "巳不远行财物伏藏",
        "午不苫盖屋主更张",
        "未不服药毒气入肠",
        "申不安床鬼祟入房",
        "酉不会客醉坐颠狂",
        "戌不吃犬作怪上床",
        "亥不嫁娶不利新郎",
    )

    /**
     * Sixty rows of twelve characters each; getLuckPattern's formula only produces indices 0 to
     * 59.
     */
    private val LUCK_PATTERNS = arrayOf(
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶吉吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉凶凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉凶",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶凶吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉吉吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉凶",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉凶凶凶吉吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "吉吉凶吉凶凶吉凶吉吉凶凶",
        "吉吉凶凶吉吉凶吉凶凶吉凶",
        "凶凶吉凶吉吉凶凶吉吉凶吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉凶凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
        "凶凶吉吉凶吉凶凶吉凶吉吉",
        "吉凶吉吉凶凶吉吉凶吉凶凶",
        "凶吉凶凶吉凶吉吉凶凶吉吉",
    )

    /**
     * Five names combined with HOUSE_PARTS' six parts in getFortuneDirection; because 5 and 6
     * share no factor, each of the 30 pairs recurs every 30 days.
     */
    private val HOUSE_NAMES = arrayOf("占门", "碓磨", "厨灶", "仓库", "房床")

    private val HOUSE_PARTS = arrayOf("碓", "厕", "炉", "门", "栖", "床")

    private val NAYIN_NAMES = arrayOf(
        "海中",
        "炉中",
        "大林",
        "路旁",
        "剑锋",
        "山头",
        "涧下",
        "城头",
        "白蜡",
        "杨柳",
        "井泉",
        "屋上",
        "霹雳",
        "松柏",
        "长流",
        "沙石",
        "山下",
        "平地",
        "壁上",
        "金箔",
        "覆灯",
        "天河",
        "大驿",
        "钗钏",
        "桑拓",
        "大溪",
        "沙中",
        "天上",
        "石榴",
        "大海",
    )

    private val FIVE_ELEMENTS = arrayOf("土", "木", "金", "水", "火")

    /**
     * Each entry has the form region, three-character name, dash, verdict; getMansionName slices
     * characters 2 to 4 to get the name alone.
     */
    private val LUNAR_MANSIONS = arrayOf(
        "东方角木蛟-吉",
        "东方亢金龙-凶",
        "东方氐土貉-凶",
        "东方房日兔-吉",
        "东方心月狐-凶",
        "东方尾火虎-吉",
        "东方箕水豹-吉",
        "北方斗木獬-吉",
        "北方牛金牛-凶",
        "北方女土蝠-凶",
        "北方虚日鼠-凶",
        "北方危月燕-凶",
        "北方室火猪-吉",
        "北方壁水貐-吉",
        "西方奎木狼-凶",
        "西方娄金狗-吉",
        "西方胃土雉-吉",
        "西方昴日鸡-凶",
        "西方毕月乌-吉",
        "西方觜火猴-凶",
        "西方参水猿-凶",
        "南方井木犴-吉",
        "南方鬼金羊-凶",
        "南方柳土獐-凶",
        "南方星日马-凶",
        "南方张月鹿-吉",
        "南方翼火蛇-凶",
        "南方轸水蚓-吉",
    )

    private val CARDINAL_BY_MONTH = arrayOf("东北", "正西", "正北", "正东", "正南")

    private val CARDINAL_BY_DAY = arrayOf("东北", "西北", "西南", "正南", "东南")

    private val CARDINAL_BY_STEM = arrayOf(
        "东南",
        "东南",
        "正东",
        "正东",
        "正北",
        "正南",
        "西南",
        "西南",
        "西北",
        "正西",
    )

    private val CARDINAL_BY_BRANCH = arrayOf(
        "西南",
        "西南",
        "正南",
        "西北",
        "东北",
        "正北",
        "东北",
        "东北",
        "正东",
        "东南",
    )

    private val CARDINAL_BY_HOUR = arrayOf(
        "东北",
        "正北",
        "西北",
        "正西",
        "西南",
        "西南",
        "西南",
        "正南",
        "东南",
        "正东",
    )

    private val TWELVE_GODS = arrayOf("青龙", "明堂", "金匮", "天德", "玉堂", "司命", "天刑", "朱雀", "白虎", "天牢", "玄武", "勾陈")

    /**
     * Branches are grouped in pairs (寅/申, 卯/酉, ...), and getTwelveGod maps both members of a pair
     * to the same sequence.
     */
    private val BRANCH_SEQ_A = arrayOf("寅", "申", "卯", "酉", "辰", "戌", "巳", "亥", "午", "子", "未", "丑")

    private val BRANCH_SEQ_B = arrayOf("子", "丑", "辰", "巳", "未", "戌", "寅", "卯", "午", "申", "酉", "亥")

    private val BRANCH_SEQ_C = arrayOf("寅", "卯", "午", "未", "酉", "子", "辰", "巳", "申", "戌", "亥", "丑")

    private val BRANCH_SEQ_D = arrayOf("辰", "巳", "申", "酉", "亥", "寅", "午", "未", "戌", "子", "丑", "卯")

    private val BRANCH_SEQ_E = arrayOf("午", "未", "戌", "亥", "丑", "辰", "申", "酉", "子", "寅", "卯", "巳")

    private val BRANCH_SEQ_F = arrayOf("申", "酉", "子", "丑", "卯", "午", "戌", "亥", "寅", "辰", "巳", "未")

    private val BRANCH_SEQ_G = arrayOf("戌", "亥", "寅", "卯", "巳", "申", "子", "丑", "辰", "午", "未", "酉")

    private val TWELVE_OFFICERS = arrayOf("建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭")

    /**
     * Reference order used by getTwelveOfficer to find the month branch; index k selects the
     * sequence that starts with this array's k-th branch.
     */
    private val BRANCH_SEQ_H = arrayOf("寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑")

    private val BRANCH_SEQ_I = arrayOf("寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑")

    private val BRANCH_SEQ_J = arrayOf("卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅")

    private val BRANCH_SEQ_K = arrayOf("辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯")

    private val BRANCH_SEQ_L = arrayOf("巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰")

    private val BRANCH_SEQ_M = arrayOf("午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳")

    private val BRANCH_SEQ_N = arrayOf("未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午")

    private val BRANCH_SEQ_O = arrayOf("申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未")

    private val BRANCH_SEQ_P = arrayOf("酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申")

    private val BRANCH_SEQ_Q = arrayOf("戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉")

    private val BRANCH_SEQ_R = arrayOf("亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌")

    private val BRANCH_SEQ_S = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")

    private val BRANCH_SEQ_T = arrayOf("丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子")

    /**
     * stem % 10 / 2 folds ten stems onto five entries, so stems 0 and 1 both give 东北 and 8 and 9
     * give 正南.
     */
    fun getDirectionByStem(stem: Int): String = CARDINAL_BY_MONTH[stem % 10 / 2]

    fun getDirectionByDay(dayStem: Int): String = CARDINAL_BY_STEM[dayStem % 10]

    fun getOfficerDayText(monthzhi: Int, dayZhi: Int): String = "${getTwelveOfficer(monthzhi, dayZhi)}日"

    /**
     * The stem warning uses dayIndex % 10 and the branch warning uses dayIndex % 12; dayIndex 0
     * gives "甲不开仓财物耗散 子不问卜自惹祸殃".
     */
    fun getGanZhi(dayIndex: Int): String = String.format(
        Locale.getDefault(),
        "%s %s",
        DAY_STEM_WARNINGS[dayIndex % 10],
        DAY_BRANCH_WARNINGS[dayIndex % 12],
    )

    fun getGodDirection(dayIndex: Int): String = String.format(
        Locale.getDefault(),
        "煞%s",
        DIRECTIONS_BY_YEAR[dayIndex % 12],
    )

    /**
     * Six rows per stem plus half the branch position. For dayIndex 0: (4 % 10) * 6 = 24 plus (6 %
     * 12) / 2 = 3, giving row 27. The largest reachable row is 9 * 6 + 11 / 2 = 59.
     */
    fun getLuckPattern(dayIndex: Int): String =
        LUCK_PATTERNS[((dayIndex + 4) % 10 * 6) + ((dayIndex + 6) % 12 / 2)]

    fun getFortuneDirection(dayIndex: Int): String {
        // Position within the 60-day cycle decides the direction suffix
        val cycleIndex = dayIndex % 60
        // The combined name is built first, and four specific pairs are renamed. Example: dayIndex
        // 15 gives 占门 + 门, which becomes 占大门.
        val position = when (val combined = HOUSE_NAMES[dayIndex % 5] + HOUSE_PARTS[dayIndex % 6]) {
            "占门栖" -> "门鸡栖"
            "占门门" -> "占大门"
            "房床床" -> "占房床"
            "碓磨碓" -> "占碓磨"
            else -> combined
        }
        // Indices 0, 1 and 56 to 59 fall through to the else branch. So dayIndex 15 ends as
        // "占大门外正南", and dayIndex 0 as "占门碓外东南".
        val direction = when (cycleIndex) {
            in 2..6 -> "外正南"
            in 7..13 -> "外西南"
            in 14..15 -> "外正南"
            in 16..17 -> "外正西"
            in 18..23 -> "外西北"
            in 24..28 -> "外正北"
            in 29..33 -> "房内北"
            in 34..39 -> "房内南"
            in 40..44 -> "房内东"
            in 45..50 -> "外东北"
            in 51..55 -> "外正东"
            else -> "外东南"
        }
        return position + direction
    }

    /**
     * The double modulo folds stems 0 to 9 onto five entries, so stems 0 and 5 share 东北.
     */
    fun getCardinalByDay(dayStem: Int): String = CARDINAL_BY_DAY[dayStem % 10 % 5]

    /**
     * The name comes from monthNumber % 60 / 2, which covers the 30 NAYIN_NAMES. The element comes
     * from the two small code tables summed mod 5.
     */
    fun getNaYin(lunarYear: Int, monthNumber: Int): String {
        val naYinBranchFor: IntArray
        val naYinStemFor: IntArray
        naYinStemFor =
            intArrayOf(1, 1, 2, 2, 3, 3, 4, 4, 5, 5)
        val stemIndex = monthNumber % 10
        naYinBranchFor = intArrayOf(1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3)
        val branchIndex = monthNumber % 12
        val startIndex = (monthNumber - (lunarYear + 1 - 2) % 12) % 12
        val elementIndex = monthNumber % 60 / 2
        // Example with monthNumber 5: NAYIN_NAMES[2] is 大林, and codes 3 + 3 = 6 % 5 = 1 selects 木,
        // giving 大林木. With monthNumber 0 the result is 海中金.
        return NAYIN_NAMES[elementIndex] + FIVE_ELEMENTS[(naYinStemFor[stemIndex] + naYinBranchFor[branchIndex]) % 5]
    }

    /**
     * Time.set places the instant in the default time zone, so gmtoff is that zone's offset in
     * seconds. The Julian day therefore follows local midnight, not UTC midnight.
     */
    fun getMansion(calendar: Calendar): String {
        val time = Time()
        time.set(calendar.getTimeInMillis())
        val julianDay = Time.getJulianDay(calendar.getTimeInMillis(), time.gmtoff)
        // The 11 shifts the Julian day so that mansion 0 falls on the intended day; the result
        // then cycles through all 28 entries.
        return LUNAR_MANSIONS[(julianDay + 11) % 28]
    }

    fun getMansionName(calendar: Calendar): String {
        val mansion = getMansion(calendar)
        // This guard returns an empty string for any entry too short to slice, which avoids a
        // StringIndexOutOfBoundsException in substring.
        return if (TextUtils.isEmpty(mansion) || mansion.length < 5) {
            ""
        } else {
            mansion.substring(2, 5) + "宿星"
        }
    }

    fun getDayName(dayzhi: Int): String = getDayText(dayzhi, true)

    /**
     * single gives "<animal>日冲<clash animal>", for example dayzhi 0 gives "鼠日冲马".
     */
    fun getDayText(dayzhi: Int, single: Boolean): String {
        val index = dayzhi % 12
        return if (single) {
            String.format(
                Locale.getDefault(),
                "%s日冲%s",
                ZODIAC_ANIMALS[index],
                CLASH_ANIMALS[index],
            )
        } else {
            // Example with dayzhi 0: "冲马(戊午)". The stem uses % 10 and the branch uses % 12, so
            // they move through a 60-step combined cycle.
            String.format(
                Locale.getDefault(),
                "冲%s(%s%s)",
                CLASH_ANIMALS[index],
                STEMS_FROM_WU[dayzhi % 10],
                BRANCHES_FROM_WU[dayzhi % 12],
            )
        }
    }

    /**
     * Only ten entries, so monthZhi values 10 and 11 wrap onto entries 0 and 1.
     */
    fun getCardinalByMonth(monthZhi: Int): String = CARDINAL_BY_BRANCH[monthZhi % 10]

    fun getCardinalByHour(hourzhi: Int): String = CARDINAL_BY_HOUR[hourzhi % 10]

    /**
     * Both indices are compared as branch names, not numbers. The officer is the day branch's
     * distance from the month branch in BRANCH_SEQ_H's order. Example: month 卯 selects
     * BRANCH_SEQ_J, and day 辰 sits at position 1, giving 除.
     */
    fun getTwelveOfficer(monthzhi: Int, dayZhi: Int): String {
        val lunar = LunarCalendar
        val branchIndex = lunar.getBranchName(monthzhi)
        val branchName = lunar.getBranchName(dayZhi)
        // A month name not found in BRANCH_SEQ_H skips every iteration and falls through to the
        // empty result.
        for ((index, branch) in BRANCH_SEQ_H.withIndex()) {
            if (branchIndex != branch) continue
            val names = when (index) {
                0 -> BRANCH_SEQ_I
                1 -> BRANCH_SEQ_J
                2 -> BRANCH_SEQ_K
                3 -> BRANCH_SEQ_L
                4 -> BRANCH_SEQ_M
                5 -> BRANCH_SEQ_N
                6 -> BRANCH_SEQ_O
                7 -> BRANCH_SEQ_P
                8 -> BRANCH_SEQ_Q
                9 -> BRANCH_SEQ_R
                10 -> BRANCH_SEQ_S
                11 -> BRANCH_SEQ_T
                else -> null
            } ?: return ""
            // An empty string is returned if the day name does not appear in the chosen sequence.
            for ((officerIndex, name) in names.withIndex()) {
                if (branchName == name) return TWELVE_OFFICERS[officerIndex]
            }
            return ""
        }
        return ""
    }

    /**
     * Works the same way as getTwelveOfficer, except that paired month branches share one
     * sequence. Example: month 寅 selects BRANCH_SEQ_B, and day 丑 at position 1 gives 明堂.
     */
    fun getTwelveGod(monthZhi: Int, dayZhi: Int): String {
        val lunar = LunarCalendar
        val branchIndex = lunar.getBranchName(monthZhi)
        val branchName = lunar.getBranchName(dayZhi)
        for ((index, branch) in BRANCH_SEQ_A.withIndex()) {
            if (branchIndex != branch) continue
            // Index pairs 0/1, 2/3 and so on match the branch pairs in BRANCH_SEQ_A, for example 寅
            // and 申 both use BRANCH_SEQ_B.
            val names = when (index) {
                0, 1 -> BRANCH_SEQ_B
                2, 3 -> BRANCH_SEQ_C
                4, 5 -> BRANCH_SEQ_D
                6, 7 -> BRANCH_SEQ_E
                8, 9 -> BRANCH_SEQ_F
                10, 11 -> BRANCH_SEQ_G
                else -> null
            } ?: return ""
            for ((godIndex, name) in names.withIndex()) {
                if (branchName == name) return TWELVE_GODS[godIndex]
            }
            return ""
        }
        return ""
    }
}
