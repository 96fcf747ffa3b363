/*
 * A common envelope for server responses. parse reads ret, msg and req_id from a JSON object into
 * code, message and requestId, and copies an optional extra object into ExtraInfo. Subclasses add
 * a typed data payload and their own fields. code starts at -1, and isSuccess is true only when it
 * is 0.
 */
package app.response;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.api.LoadGuard;
import app.support.JsonUtils;

public class BaseResponse<T> {
    public int code = -1;
    public String message;
    public String requestId;
    public T data;
    public ExtraInfo extra;

    public void setCode(int code) {
        // Every subclass except TextResponse passes the code to LoadGuard.loadIfNeeded before the
        // code is stored.
        if (!(this instanceof TextResponse)) {
            LoadGuard.loadIfNeeded(code);
        }
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void parse(JSONObject json) {
        // With a null object every field keeps its default, so code stays -1 and isSuccess is
        // false.
        if (json == null) {
            return;
        }

        setCode(JsonUtils.getInt(json, "ret"));
        setMessage(JsonUtils.getString(json, "msg"));
        setRequestId(JsonUtils.getString(json, "req_id"));

        // Without an extra object the field stays null, and getExtra builds a default in its
        // place.
        JSONObject extra = JsonUtils.getJSONObject(json, "extra");
        if (extra != null) {
            ExtraInfo ei = new ExtraInfo();

            // Missing mode keys fall back to -1, matching the field defaults.
            // enable_search_suggest falls back to 0.
            ei.setAdMode(JsonUtils.getIntOrDefault(extra, "ad_mode", -1));
            ei.setNewsAdMode(JsonUtils.getIntOrDefault(extra, "news_ad_mode", -1));
            ei.setAbTest(JsonUtils.getStringOrDefault(extra, "abtest", null));
            ei.setPartnerType(JsonUtils.getStringOrDefault(extra, "partner_type", null));
            ei.setOpenScene(JsonUtils.getStringOrDefault(extra, "open_scene", null));
            ei.setEnableSearchSuggest(JsonUtils.getIntOrDefault(extra, "enable_search_suggest", 0));

            setExtra(ei);
        }
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }

    public int getCode() {
        return code;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public T getData() {
        return data;
    }

    @NonNull
    public ExtraInfo getExtra() {
        // When nothing was parsed, each call returns a new default ExtraInfo, so writes made to it
        // are not kept.
        return extra == null ? new ExtraInfo() : extra;
    }

    public static class ExtraInfo {
        public String abTest;
        public int adMode = -1;
        public int newsAdMode = -1;
        public int enableSearchSuggest;

        public void setPartnerType(String t) {

        }

        public void setOpenScene(String scene) {

        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public String getAbTest() {
            return abTest;
        }

        public void setAdMode(int adMode) {
            this.adMode = adMode;
        }

        public int getAdMode() {
            return adMode;
        }

        public void setNewsAdMode(int menuAdMode) {
            this.newsAdMode = menuAdMode;
        }

        public int getNewsAdMode() {
            return newsAdMode;
        }

        public void setEnableSearchSuggest(int enableSearchSuggest) {
            this.enableSearchSuggest = enableSearchSuggest;
        }

        public int getEnableSearchSuggest() {
            return enableSearchSuggest;
        }
    }
}
