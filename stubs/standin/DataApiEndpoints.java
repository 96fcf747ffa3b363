// Stands in for the app's data API: constellation fortune, weather and life index, birthday, zodiac and dream queries.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers carry error_code 0 on success; the numbers are derived from the query and the date. */
final class DataApiEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer.Routes routes) {
        routes.get("fortune", this::fortune);
        routes.get("weather/query", this::weather);
        routes.get("weather/life", this::lifeIndex);
        routes.get("birthday/query", this::birthday);
        routes.get("zodiac/query", this::zodiac);
        routes.get("dream/query", this::dream);
    }

    static Map<String, Object> result(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reason", "查询成功!");
        m.put("result", result);
        m.put("error_code", 0);
        return m;
    }

    static Map<String, Object> error(int code, String reason) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reason", reason);
        m.put("result", null);
        m.put("error_code", code);
        return m;
    }

    /** A stable number in [0, n) for the parts. */
    static int pick(int n, Object... parts) {
        return Math.floorMod(String.join("|", java.util.Arrays.stream(parts).map(String::valueOf).toList()).hashCode() * 31 + 7, n);
    }

    private static String cn(LocalDate d) {
        return String.format("%d年%02d月%02d日", d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    private static String text(JsonArray list, int i) {
        return list.get(i).getAsString();
    }

    /** consName + type (today, tomorrow, week, month): scores 55-99 derived from the sign and the period. */
    private Object fortune(StandInServer.Request r) {
        JsonObject f = StandInServer.data("fortune.json").getAsJsonObject();
        String name = r.query("consName");
        String type = r.query("type");
        Map<String, Object> m = new LinkedHashMap<>();
        if (name == null || !f.getAsJsonArray("signs").contains(new com.google.gson.JsonPrimitive(name)) || type == null) {
            m.put("resultcode", "101");
            m.put("error_code", 205901);
            return m;
        }
        JsonObject phrases = f.getAsJsonObject("phrases");
        LocalDate day = "tomorrow".equals(type) ? r.today().plusDays(1) : r.today();
        String period = switch (type) {
            case "week" -> day.getYear() + "w" + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case "month" -> day.getYear() + "m" + day.getMonthValue();
            default -> day.toString();
        };
        m.put("name", name);
        for (String aspect : List.of("all", "health", "love", "money", "work")) {
            int score = 55 + pick(45, name, period, aspect);
            JsonArray levels = phrases.getAsJsonArray(aspect);
            int level = score >= 85 ? 2 : score >= 70 ? 1 : 0;
            // the day answer carries the scores, the week and month answers the texts
            m.put(aspect, type.equals("week") || type.equals("month") ? text(levels, level) : String.valueOf(score));
            if (aspect.equals("all")) m.put("summary", text(levels, level));
        }
        switch (type) {
            case "week" -> {
                LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1L);
                m.remove("all");
                m.remove("summary");
                m.put("job", m.get("work"));
                m.put("weekth", day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
                m.put("date", cn(monday) + "-" + cn(monday.plusDays(6)));
            }
            case "month" -> {
                m.remove("summary");
                m.put("month", day.getMonthValue());
                m.put("date", day.getYear() + "年" + day.getMonthValue() + "月");
                m.put("happyMagic", text(f.getAsJsonArray("magic"), pick(f.getAsJsonArray("magic").size(), name, period)));
            }
            default -> {
                JsonArray signs = f.getAsJsonArray("signs");
                m.put("date", String.format("%04d%02d%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
                m.put("datetime", cn(day));
                m.put("color", text(f.getAsJsonArray("colors"), pick(f.getAsJsonArray("colors").size(), name, period, "color")));
                m.put("number", 1 + pick(9, name, period, "number"));
                m.put("QFriend", text(signs, pick(signs.size(), name, period, "friend")));
            }
        }
        m.put("resultcode", "200");
        m.put("error_code", 0);
        return m;
    }

    /** One day of a city's weather: its kind, lowest and highest temperature, wind. */
    private record Day(LocalDate date, JsonObject kind, int low, int high, String direct) {
        boolean rainy() {
            return kind.get("weather").getAsString().contains("雨");
        }
    }

    private static Day dayOf(String city, JsonObject c, JsonObject w, LocalDate d) {
        JsonArray kinds = w.getAsJsonArray("kinds");
        JsonArray directs = w.getAsJsonArray("directs");
        int low = c.getAsJsonArray("temp").get(0).getAsInt() + pick(4, city, d, "low");
        int high = Math.max(low + 2, c.getAsJsonArray("temp").get(1).getAsInt() + pick(4, city, d, "high"));
        return new Day(d, kinds.get(pick(kinds.size(), city, d)).getAsJsonObject(), low, high, text(directs, pick(directs.size(), city, d, "wind")));
    }

    private static String cityName(String city) {
        return city == null ? null : city.replaceFirst("市$", "");
    }

    /** city + key: today's weather and the next days, from the city's climate in weather.json. */
    private Object weather(StandInServer.Request r) {
        String city = cityName(r.query("city"));
        JsonObject w = StandInServer.data("weather.json").getAsJsonObject();
        if (city == null || city.isEmpty()) return error(500001, "请入参city !");
        // Only a missing or empty key is refused here; any other key passes. A key-checking live
        // weather service would itself reject a key it does not know.
        if (r.query("key") == null || r.query("key").isEmpty()) return error(500003, "错误的key，请确认 !");
        if (!w.getAsJsonObject("cities").has(city)) return error(500002, "不支持此城市查询 !");
        JsonObject c = w.getAsJsonObject("cities").getAsJsonObject(city);
        List<Map<String, Object>> future = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // The weather is made up rather than observed. Each value is the city's climate from
            // weather.json shifted by pick over the city and the date. low is temp[0] plus 0 to 3,
            // and high is at least low + 2, so a given city and day always get the same answer.
            Day d = dayOf(city, c, w, r.today().plusDays(i));
            String wid = d.kind().get("wid").getAsString();
            future.add(Map.of("temperature", d.low() + "/" + d.high() + "℃", "date", d.date().toString(),
                    "weather", d.kind().get("weather").getAsString(), "wid", Map.of("day", wid, "night", wid), "direct", d.direct()));
        }
        Day today = dayOf(city, c, w, r.today());
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("temperature", String.valueOf((today.low() + today.high()) / 2));
        realtime.put("humidity", String.valueOf(today.rainy() ? 85 : 35 + pick(40, city, today.date(), "humidity")));
        realtime.put("info", today.kind().get("weather").getAsString());
        realtime.put("wid", today.kind().get("wid").getAsString());
        realtime.put("direct", today.direct());
        realtime.put("power", (1 + pick(4, city, today.date(), "power")) + "级");
        realtime.put("aqi", String.valueOf(c.get("aqi").getAsInt() + pick(40, city, today.date(), "aqi")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("city", city);
        result.put("realtime", realtime);
        result.put("future", future);
        return result(result);
    }

    private static Map<String, String> index(String v, String des) {
        return Map.of("v", v, "des", des);
    }

    /** city + key: the eight life indices of today's weather, as the raw JSON text. */
    private Object lifeIndex(StandInServer.Request r) {
        String city = cityName(r.query("city"));
        JsonObject w = StandInServer.data("weather.json").getAsJsonObject();
        if (city == null || !w.getAsJsonObject("cities").has(city)) return new com.google.gson.Gson().toJson(error(500002, "不支持此城市查询 !"));
        Day d = dayOf(city, w.getAsJsonObject("cities").getAsJsonObject(city), w, r.today());
        int t = (d.low() + d.high()) / 2;
        boolean sunny = d.kind().get("weather").getAsString().equals("晴");
        Map<String, Object> life = new LinkedHashMap<>();
        life.put("kongtiao", t < 10 ? index("开启制暖空调", "天气寒冷，可开启制暖空调。") : t > 28 ? index("开启制冷空调", "天气炎热，可开启制冷空调。") : index("较少开启", "体感舒适，不需要开启空调。"));
        life.put("guomin", t < 5 ? index("不易发", "天气寒冷，过敏几率低。") : index("易发", "注意防护，过敏体质减少外出。"));
        life.put("chuanyi", t < 5 ? index("寒冷", "建议穿羽绒服、厚棉衣。") : t < 15 ? index("较冷", "建议穿大衣、毛衣。") : t < 25 ? index("舒适", "建议穿薄外套、长袖衬衫。") : index("炎热", "建议穿短袖、短裤。"));
        life.put("diaoyu", d.rainy() || t < 5 ? index("不宜", "天气不佳，不宜垂钓。") : index("适宜", "天气不错，适合垂钓。"));
        life.put("ganmao", d.low() < 5 ? index("易发", "昼夜温差大，注意保暖。") : index("少发", "感冒几率较低。"));
        life.put("ziwaixian", sunny ? index("强", "外出注意防晒。") : index("弱", "紫外线较弱。"));
        life.put("xiche", d.rainy() ? index("不宜", "有雨，不宜洗车。") : index("适宜", "天气较好，适合洗车。"));
        life.put("daisan", d.rainy() ? index("带伞", "有降水，出门记得带伞。") : index("不带伞", "无降水，不用带伞。"));
        return new com.google.gson.Gson().toJson(result(Map.of("city", city, "life", life)));
    }

    /** keyword = a birth date (2022-1-1 or 1-1): the month's traits from birthday.json, lucky colour and number from the day. */
    private Object birthday(StandInServer.Request r) {
        String keyword = r.query("keyword");
        String[] parts = keyword == null ? new String[0] : keyword.trim().split("-");
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[parts.length - 2]);
            day = Integer.parseInt(parts[parts.length - 1]);
            LocalDate.of(2000, month, day);
        } catch (RuntimeException e) {
            return error(10001, "日期格式错误");
        }
        JsonObject b = StandInServer.data("birthday.json").getAsJsonObject();
        JsonObject m = b.getAsJsonArray("months").get(month - 1).getAsJsonObject().deepCopy();
        JsonArray colors = b.getAsJsonArray("colors");
        m.addProperty("title", month + "月" + day + "日生日密码");
        m.addProperty("birthday", month + "月" + day + "日");
        m.addProperty("lucky", "幸运颜色：" + text(colors, (month + day) % colors.size()) + "  幸运数字：" + ((month + day) % 9 + 1));
        return result(m);
    }

    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    /** keyword = an animal: its traits from zodiac.json and its recent years with this year's ages. */
    private Object zodiac(StandInServer.Request r) {
        String animal = r.query("keyword");
        int index = animal == null || animal.length() != 1 ? -1 : ANIMALS.indexOf(animal);
        if (index < 0) return error(10001, "请输入正确的生肖");
        JsonObject z = StandInServer.data("zodiac.json").getAsJsonObject().getAsJsonObject(animal).deepCopy();
        int now = r.today().getYear();
        int latest = now - Math.floorMod(now - 4 - index, 12);
        List<String> years = new ArrayList<>();
        List<Map<String, String>> ages = new ArrayList<>();
        for (int y = latest; y > now - 100; y -= 12) {
            years.add(y + "年");
            if (ages.size() < 6) ages.add(Map.of("y", String.valueOf(y), "s", String.valueOf(now - y), "x", String.valueOf(now - y + 1)));
        }
        z.addProperty("name", animal);
        z.addProperty("years", String.join("、", years));
        z.add("currentAge", new com.google.gson.Gson().toJsonTree(ages));
        return result(z);
    }

    /** q = words of a dream: the entries of dream.json whose title holds one of the words, or is held by one. */
    private Object dream(StandInServer.Request r) {
        String q = r.query("q");
        if (q == null || q.isBlank()) return error(10001, "请输入关键词");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : StandInServer.data("dream.json").getAsJsonArray()) {
            String title = e.getAsJsonObject().get("title").getAsString();
            for (String word : q.trim().split("\\s+")) {
                if (title.contains(word) || word.contains(title)) {
                    hits.add(e);
                    break;
                }
            }
        }
        return hits.isEmpty() ? error(10002, "没有找到相关的梦境") : result(hits);
    }
}
