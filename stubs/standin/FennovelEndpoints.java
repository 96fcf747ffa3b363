// Stands in for the data API's solar-term query that the Java calendar app's screen calls.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.lunar.LunarCalendar;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** solarterms/query: year (the 24 terms of that year) or name (that term of the current year). */
final class FennovelEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer.Routes routes) {
        routes.get("solarterms/query", this::solarTerms);
    }

    private Object solarTerms(StandInServer.Request r) {
        String year = r.query("year");
        String name = r.query("name");
        int y;
        if (year != null && !year.isBlank()) {
            try {
                y = Integer.parseInt(year.trim());
            } catch (NumberFormatException e) {
                return DataApiEndpoints.error(10001, "年份格式错误");
            }
            if (y < 2000 || y > 2099) return DataApiEndpoints.error(10002, "年份超出范围");
        } else if (name != null && !name.isBlank()) {
            y = r.today().getYear();
        } else {
            return DataApiEndpoints.error(10001, "请输入年份或节气");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : StandInServer.data("solar_terms.json").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            String n = t.get("name").getAsString();
            if (name != null && !name.isBlank() && (year == null || year.isBlank()) && !n.equals(name.trim())) continue;
            int month = t.get("month").getAsInt();
            // the 21st-century day formula: [Y*D+C]-L, L the leap days before the term
            int yy = y % 100;
            int leap = month <= 2 ? (yy - 1) / 4 : yy / 4;
            int day = (int) Math.floor(yy * 0.2422 + t.get("c").getAsDouble()) - leap;
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("name", n);
            m.put("pub_year", String.valueOf(y));
            m.put("pub_date", String.format("%d-%02d-%02d", y, month, day));
            // the lunar date and the time from the app's own lunar and solar-term code
            long at = LunarCalendar.INSTANCE.getSolarTermMillis(y, List.of(LunarCalendar.SOLAR_TERM_NAMES).indexOf(n));
            m.put("pri_date", LunarCalendar.INSTANCE.formatLunarDate(y, month - 1, day));
            m.put("pub_time", String.format("%tR", Instant.ofEpochMilli(at).atZone(ZoneOffset.UTC)));
            m.put("des", t.get("des").getAsString());
            m.put("youLai", t.get("youLai").getAsString());
            m.put("xiSu", t.get("xiSu").getAsString());
            m.put("heath", t.get("heath").getAsString());
            list.add(m);
        }
        return list.isEmpty() ? DataApiEndpoints.error(10003, "没有找到该节气") : DataApiEndpoints.result(list);
    }
}
