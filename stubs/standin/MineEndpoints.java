// Stands in for the mine tab's remaining server queries: all festivals, a solar term's notes and the birthday book.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Festivals are the fixed-date ones of the coming year; term dates use the mean tropical year. */
final class MineEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer.Routes routes) {
        routes.get("holiday/all", this::holidayAll);
        routes.get("solarterm/query", this::solarTerm);
        routes.get("birthday/book", this::birthdayBook);
    }

    private static final String[][] FESTIVALS = {
            {"1", "1", "元旦", "新年的第一天"}, {"2", "14", "情人节", "西方的情侣节日"}, {"3", "8", "妇女节", "国际劳动妇女节"},
            {"3", "12", "植树节", "全民植树的日子"}, {"5", "1", "劳动节", "国际劳动节"}, {"5", "4", "青年节", "纪念五四运动"},
            {"6", "1", "儿童节", "国际儿童节"}, {"7", "1", "建党节", "中国共产党成立纪念日"}, {"8", "1", "建军节", "中国人民解放军建军纪念日"},
            {"9", "10", "教师节", "感谢老师的节日"}, {"10", "1", "国庆节", "中华人民共和国成立纪念日"}, {"12", "25", "圣诞节", "西方的传统节日"}};
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** The fixed-date festivals from today on for a year, nearest first. */
    private Object holidayAll(StandInServer.Request r) {
        LocalDate today = r.today();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : FESTIVALS) {
            LocalDate d = LocalDate.of(today.getYear(), Integer.parseInt(f[0]), Integer.parseInt(f[1]));
            if (d.isBefore(today)) d = d.plusYears(1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("year", d.getYear());
            m.put("month", d.getMonthValue());
            m.put("day", d.getDayOfMonth());
            m.put("week", WEEK[d.getDayOfWeek().getValue() - 1]);
            m.put("festival", f[2]);
            m.put("distanceDay", String.valueOf(ChronoUnit.DAYS.between(today, d)));
            m.put("list", List.of(Map.of("title", "简介", "content", f[3])));
            list.add(m);
        }
        list.sort((a, b) -> Integer.parseInt((String) a.get("distanceDay")) - Integer.parseInt((String) b.get("distanceDay")));
        return BackendEndpoints.ok(list);
    }

    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final int[] MINUTES = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};

    /** keyword is a term's name: its date and time this year and its sun longitude. */
    private Object solarTerm(StandInServer.Request r) {
        String name = r.query("keyword");
        int i = List.of(TERMS).indexOf(name);
        if (i < 0) return DataApiEndpoints.error(10001, "节气名称错误");
        int year = r.today().getYear();
        long base = LocalDateTime.of(1900, 1, 6, 2, 5).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        // Each year is taken as one mean tropical year of 3.15569259747E10 ms, added to a base in
        // 1900. The sun's true position is not computed, so a date or minute here can differ from
        // the published astronomical time of the term.
        long millis = (long) ((year - 1900) * 3.15569259747E10 + MINUTES[i] * 60000L) + base;
        LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("Asia/Shanghai"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("pub_year", String.valueOf(year));
        m.put("pub_date", String.format("%d-%02d-%02d", year, at.getMonthValue(), at.getDayOfMonth()));
        m.put("pub_time", String.format("%02d:%02d", at.getHour(), at.getMinute()));
        m.put("des", String.format("%s是二十四节气中的第%d个，太阳到达黄经%d度。", name, (i + 22) % 24 + 1, (285 + 15 * i) % 360));
        m.put("youLai", "二十四节气依太阳在黄道上的位置划分，" + name + "是其中之一。");
        return DataApiEndpoints.result(m);
    }

    private static final String[] NATURE = {"热情开朗，喜欢结交朋友", "沉稳踏实，做事有条理", "富有想象力，感情细腻", "独立果断，勇于担当"};
    private static final String[] LOVE = {"对感情专一而真诚", "需要时间慢慢打开心扉", "浪漫而重视仪式感", "在爱里愿意付出"};
    private static final String[] MONEY = {"理财稳健", "偏财运不错", "收入随努力增长", "宜开源节流"};

    /** keyword is M-d: the birthday book of that day, its texts picked by the date. */
    private Object birthdayBook(StandInServer.Request r) {
        String keyword = r.query("keyword");
        String[] md = keyword == null ? new String[0] : keyword.trim().split("-");
        int month, day;
        try {
            month = Integer.parseInt(md[0]);
            day = Integer.parseInt(md[1]);
            LocalDate.of(2024, month, day);
        } catch (RuntimeException e) {
            return DataApiEndpoints.error(10002, "日期格式错误");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", month + "月" + day + "日生日书");
        m.put("birthday", month + "月" + day + "日");
        m.put("nature", NATURE[DataApiEndpoints.pick(NATURE.length, month, day, "n")]);
        m.put("love", LOVE[DataApiEndpoints.pick(LOVE.length, month, day, "l")]);
        m.put("money", MONEY[DataApiEndpoints.pick(MONEY.length, month, day, "m")]);
        m.put("lucky_num", "幸运数字: " + (DataApiEndpoints.pick(9, month, day) + 1));
        return DataApiEndpoints.result(m);
    }
}
