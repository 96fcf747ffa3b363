/*
 * Pairs a plugin name, action and category with an optional IntentFilter, and compares two such
 * records. matches requires the other record to have a non-empty name, action and category equal
 * to this one's. The IntentFilter objects are then compared by identity only when both are
 * present, and a missing filter on either side counts as a match.
 */
package app.plugin;

import android.content.IntentFilter;
import android.text.TextUtils;

import logging.ErrorLogger;

/***
 * 插件的意图过滤器
 */
public final class PluginIntentFilter {
    public String pluginName;
    public String action;
    public String category;
    public IntentFilter filter;

    public PluginIntentFilter(String pluginName, IntentFilter filter, String action, String category) {
        this.pluginName = pluginName;
        this.filter = filter;
        this.action = action;
        this.category = category;
    }

    /**
     * 验证当前PluginIntentFilter能否匹配目标PluginIntentFilter
     *
     * @param filter2 目标PluginIntentFilter
     * @return 名称、action、category相同且过滤器一致时为true
     */
    public final boolean matches(PluginIntentFilter filter2) {
        try {
            if (filter2 == null)
                return false;

            if (TextUtils.isEmpty(filter2.pluginName)
                    || TextUtils.isEmpty(filter2.action)
                    || TextUtils.isEmpty(filter2.category))
                return false;

            // An empty or null field on this side fails here, since equals against a non-empty
            // string is false.
            if (!filter2.pluginName.equals(this.pluginName)
                    || !filter2.action.equals(this.action)
                    || !filter2.category.equals(this.category))
                return false;

            // This is a reference comparison, so two separately built filters with equal content
            // do not match.
            if (filter2.filter != null && this.filter != null)
                return this.filter == filter2.filter;
            else
                return true;
        } catch (Throwable t) {
            ErrorLogger.log();
        }

        return false;
    }

    @Override
    public final String toString() {
        try {
            return "PluginloaderIntentFilter:" + this.pluginName + "-" + this.action + "-" + this.category + "-" + this.filter;
        } catch (Throwable t) {
            return "";
        }
    }

}
