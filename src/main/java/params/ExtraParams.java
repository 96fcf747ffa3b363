package params;

import java.util.HashMap;
import java.util.Map;

/** Event fields of a mixed-in item: its source and extra text, when present. */
public class ExtraParams {
    public static Map<String, Object> build(String source, String extra) {
        Map<String, Object> map = new HashMap<>();
        if (source != null) {
            map.put("mix_source", source);
        }
        if (extra != null) {
            map.put("mix_extra", extra);
        }
        return map;
    }
}
