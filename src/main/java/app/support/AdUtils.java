/*
 * Static checks that decide whether ad content may be shown, combining content type, ad code ids
 * and flags read from the SettingsManager singleton; none of them keep state.
 */
package app.support;

import android.text.TextUtils;

import app.settings.SettingsManager;
import app.bridge.RedHelper;

public class AdUtils {
    /** Content types 100 and up are the host's own custom feeds, which carry no ad pages. */
    public static boolean isCustomType(int contentType) {
        return contentType >= 100;
    }

    /**
     * True when at least one of the two ids is non-empty; null counts as empty.
     */
    public static boolean hasAdCode(String codeId, String nativeCodeId) {
        return !android.text.TextUtils.isEmpty(codeId) || !android.text.TextUtils.isEmpty(nativeCodeId);
    }

    public static boolean isReady() {
        return SettingsManager.getInstance().isFirstTabSelected();
    }

    public static boolean isReadyForCode(int code) {
        return SettingsManager.getInstance().isFirstTabSelected();
    }

    /**
     * Only the exact category "__all__" consults the tab-position setting; any other value,
     * including null or empty, gives false.
     */
    public static boolean isAllEnabled(String category) {
        if (!TextUtils.isEmpty(category) && category.equals("__all__")) {
            return SettingsManager.getInstance().isTabPositionFirst();
        }
        return false;
    }

    /**
     * Unlike hasAdCode, both ids must be non-empty, and the column-count setting must hold as
     * well.
     */
    public static boolean isReadyWithIds(String codeId, String csjCodeId) {
        return SettingsManager.getInstance().isColumnCountTwo()
                && !TextUtils.isEmpty(codeId) && !TextUtils.isEmpty(csjCodeId);
    }

    public static boolean isReadyAndNotLocked(int code) {
        return isReadyForCode(code) && !SettingsManager.getInstance().isSearchDisabled();
    }

    /**
     * Only type 100 itself is excluded, so 101 still reaches the RedHelper and swipe checks, and
     * both must pass.
     */
    public static boolean isAllowedForCode(int code) {
        if (code != 100 && RedHelper.canEnableRed()) {
            return SettingsManager.getInstance().isEnableSwipe();
        }
        return false;
    }

    /** No channel (null or empty): the feed goes without ads. */
    public static boolean isBlank(String channel) {
        return channel == null || channel.isEmpty();
    }
}
