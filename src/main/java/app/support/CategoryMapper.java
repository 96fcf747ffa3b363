/*
 * Looks up a category's FeedSource list in SettingsManager and extracts either the enabled entries
 * or the value of the first entry flagged primary or secondary. Null entries in the list are
 * skipped throughout.
 */
package app.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedDetail;
import app.settings.SettingsManager;

/**
 * 配置映射
 */
public class CategoryMapper {

    @NonNull
    public static List<FeedDetail.FeedSource> getEnabledItems(@Nullable String category) {
        List<FeedDetail.FeedSource> enabledItems = new ArrayList<>();
        List<FeedDetail.FeedSource> list = SettingsManager.getInstance().getCategoryList(category);
        if (list == null || list.isEmpty()) {
            return enabledItems;
        }
        for (FeedDetail.FeedSource item : list) {
            if (item == null) {
                continue;
            }
            if (item.isEnabled()) {
                enabledItems.add(item);
            }
        }

        return enabledItems;
    }

    public static String getPrimaryValue(@Nullable String category) {
        if (TextUtils.isEmpty(category)) {
            return null;
        }
        List<FeedDetail.FeedSource> list = SettingsManager.getInstance().getCategoryList(category);
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (FeedDetail.FeedSource item : list) {
            if (item == null) {
                continue;
            }
            // With several primary entries, the first in list order wins; when none is flagged the
            // result is null.
            if (item.isPrimary()) {
                return item.getValue();
            }

        }
        return null;
    }

    public static String getSecondaryValue(@Nullable String category) {
        if (TextUtils.isEmpty(category)) {
            return null;
        }
        List<FeedDetail.FeedSource> list = SettingsManager.getInstance().getCategoryList(category);
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (FeedDetail.FeedSource item : list) {
            if (item == null) {
                continue;
            }
            // Uses the same first-match rule as getPrimaryValue, with the secondary flag.
            if (item.isSecondary()) {
                return item.getValue();
            }

        }
        return null;
    }
}
