// Stands in for the app's backend: menus, ad configuration and ad news, holidays, history today, feedback and the update check.
package standin;

import app.lunar.LunarCalendar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Answers are BaseResponse objects: {code, msg, data}, code 2000 meaning success. */
final class BackendEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer.Routes routes) {
        routes.post("func/data", this::funcData);
        routes.get("holiday/days", this::holidayDays);
        routes.get("holiday/list", this::holidayList);
        routes.post("history/today", this::historyToday);
        routes.post("feedback/submit", this::feedback);
        routes.post("update/check", this::updateCheck);
        routes.post("ad/config", this::adConfig);
        routes.post("ad/news", this::adNews);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 2000);
        m.put("msg", "ok");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** functions.json: the enabled entries grouped by position, in sortNo order; {"positionCode": "a,b"} narrows them. */
    private Object funcData(StandInServer.Request r) {
        String wanted = r.field("positionCode");
        List<String> positions = wanted == null || wanted.isBlank() ? null : List.of(wanted.split(","));
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : StandInServer.data("functions.json").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (!"1".equals(f.get("status").getAsString())) continue;
            if (positions != null && !positions.contains(f.get("positionCode").getAsString())) continue;
            entries.add(f);
        }
        entries.sort(Comparator.comparingInt(f -> f.get("sortNo").getAsInt()));
        Map<String, List<JsonObject>> byPosition = new LinkedHashMap<>();
        for (JsonObject f : entries) {
            byPosition.computeIfAbsent(f.get("positionCode").getAsString(), k -> new ArrayList<>()).add(f);
        }
        return ok(byPosition);
    }

    /** One holiday of holidays.json placed in a year. */
    private record Holiday(String name, LocalDate start, int days, List<LocalDate> workdays) {
        LocalDate end() {
            return start.plusDays(days - 1L);
        }
    }

    /** The year's arrangement from the table, or the fixed-date holidays for a year it lacks. */
    private static List<Holiday> holidaysOf(int year) {
        JsonObject table = StandInServer.data("holidays.json").getAsJsonObject();
        JsonArray list = table.has(String.valueOf(year)) ? table.getAsJsonArray(String.valueOf(year)) : table.getAsJsonArray("fixed");
        List<Holiday> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject h = e.getAsJsonObject();
            List<LocalDate> workdays = new ArrayList<>();
            if (h.has("buBan")) {
                for (JsonElement w : h.getAsJsonArray("buBan")) workdays.add(MonthDay.parse("--" + w.getAsString()).atYear(year));
            }
            out.add(new Holiday(h.get("festival").getAsString(), MonthDay.parse("--" + h.get("start").getAsString()).atYear(year),
                    h.get("days").getAsInt(), workdays));
        }
        return out;
    }

    /** Days off (status 0) and make-up workdays (status 1) of ?year=, default this year. */
    private Object holidayDays(StandInServer.Request r) {
        int year = r.query("year") != null ? Integer.parseInt(r.query("year")) : r.today().getYear();
        Map<LocalDate, Integer> days = new TreeMap<>();
        for (Holiday h : holidaysOf(year)) {
            for (LocalDate d = h.start(); !d.isAfter(h.end()); d = d.plusDays(1)) days.put(d, 0);
            for (LocalDate w : h.workdays()) days.put(w, 1);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        days.forEach((d, status) -> out.add(Map.<String, Object>of("status", status, "date", String.format("%04d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth()))));
        return ok(out);
    }

    private static String monthDay(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    /** The holidays of this year and next that have not ended yet, with the days until each. */
    private Object holidayList(StandInServer.Request r) {
        LocalDate today = r.today();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int year = today.getYear(); year <= today.getYear() + 1; year++) {
            for (Holiday h : holidaysOf(year)) {
                if (h.end().isBefore(today)) continue;
                List<String> work = new ArrayList<>();
                for (LocalDate w : h.workdays()) work.add(monthDay(w));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("festival", h.name());
                m.put("year", year);
                m.put("month", h.start().getMonthValue());
                m.put("day", h.start().getDayOfMonth());
                m.put("week", String.valueOf(h.start().getDayOfWeek().getValue()));
                int[] lunar = LunarCalendar.INSTANCE.toLunar(year, h.start().getMonthValue() - 1, h.start().getDayOfMonth());
                m.put("nmonthStr", LunarCalendar.INSTANCE.formatLunarMonth(lunar[1], lunar[3] == 1));
                m.put("ndayStr", LunarCalendar.INSTANCE.formatLunarDay(lunar[2]));
                m.put("xiuJia", h.days() == 1 ? monthDay(h.start()) : monthDay(h.start()) + "至" + monthDay(h.end()));
                m.put("buBan", String.join("、", work));
                m.put("jiaNum", h.days());
                m.put("distanceDay", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, h.start()))));
                out.add(m);
            }
        }
        return ok(out);
    }

    /** history_today.json entries of the requested {month, day}, oldest first. */
    private Object historyToday(StandInServer.Request r) {
        JsonObject body = r.json();
        String key = String.format("%02d-%02d", body.get("month").getAsInt(), body.get("day").getAsInt());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : StandInServer.data("history_today.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("date").getAsString().equals(key)) hits.add(e.getAsJsonObject());
        }
        hits.sort(Comparator.comparingInt(h -> h.get("year").getAsInt()));
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject h : hits) out.add(Map.of("date", h.get("year").getAsInt() + "年", "title", h.get("title").getAsString()));
        return ok(out);
    }

    /** Accepts feedback that has content, echoing what was received. */
    private Object feedback(StandInServer.Request r) {
        String content = r.field("content");
        if (content == null || content.isBlank()) return fail(4001, "content is required");
        Map<String, Object> echo = new LinkedHashMap<>();
        echo.put("content", content);
        echo.put("phone", r.field("phone"));
        echo.put("length", content.length());
        return ok(echo);
    }

    /** The newest release in updates.json for the sent appId (or for all, "*") and sysType. */
    private Object updateCheck(StandInServer.Request r) {
        String appId = r.field("appId");
        String sysType = r.field("sysType");
        JsonObject best = null;
        for (JsonElement e : StandInServer.data("updates.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            String id = u.get("appId").getAsString();
            if (!(id.equals("*") || id.equals(appId)) || !u.get("sysType").getAsString().equals(sysType)) continue;
            if (best == null || u.get("version").getAsInt() > best.get("version").getAsInt()) best = u;
        }
        if (best == null) return fail(4004, "no release for " + appId + "/" + sysType);
        JsonObject data = best.deepCopy();
        data.addProperty("appId", appId);
        data.addProperty("updateTime", data.get("createTime").getAsString());
        data.addProperty("deleted", 0);
        data.addProperty("id", appId + "-" + data.get("version").getAsInt());
        data.addProperty("url", r.url(data.get("url").getAsString()));
        return ok(data);
    }

    /** The ad configuration of ads.json for the province, or the default; cities listed as ad-free get none. */
    private Object adConfig(StandInServer.Request r) {
        JsonObject ads = StandInServer.data("ads.json").getAsJsonObject();
        String province = r.field("province");
        String city = r.field("city");
        JsonObject regions = ads.getAsJsonObject("regions");
        JsonElement config = province != null && regions.has(province) ? regions.get(province) : regions.get("*");
        boolean adFree = city != null && ads.getAsJsonArray("adFreeCities").contains(new Gson().toJsonTree(city));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", province == null ? "default" : province);
        bean.put("advertName", "full,banner,expand");
        bean.put("jsonData", adFree ? "" : config.toString());
        return ok(bean);
    }

    /** The news channels of ad_news.json for the sent source code. */
    private Object adNews(StandInServer.Request r) {
        String code = r.field("code");
        JsonObject news = StandInServer.data("ad_news.json").getAsJsonObject();
        if (code == null || !news.has(code)) return fail(4004, "unknown news source " + code);
        return ok(news.get(code));
    }
}
