/*
 * Fallback report settings. Both the URL list and the header info are null, the count is 100, the
 * interval is 120, failures repeat 4 times with a base time of 15, and the remove switch is off.
 */
package app.report;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {

    @Override
    public List<String> reportUrl(String extra) {
        return null;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }
}
