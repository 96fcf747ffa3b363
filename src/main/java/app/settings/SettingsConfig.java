/*
 * Holds the feed display and behaviour settings with built-in defaults and fills them from a
 * FeedEntry, which is either parsed from the locally stored copy or received from
 * SettingPresenter. applyConfig sends each section of the entry to its own apply method, and each
 * of those keeps the current values when its section is null. When asked, applyConfig also writes
 * the raw JSON back to storage on a background task. loadCachedConfig sets updateTime from
 * storage, and the presenter compares new entries against that value. Getters mostly return fields
 * directly, colour getters add a fallback string, and the cache getters convert megabytes to
 * bytes.
 */
package app.settings;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.executor.PriorityTask;
import app.executor.ThreadPoolManager;
import app.feed.Counter;
import feed.FeedAppearance;
import app.feed.FeedDetail;
import app.feed.FeedEntry;
import feed.FeedLayout;
import app.feed.FeedMeta;
import feed.FeedOptions;


import org.json.JSONObject;

import app.support.DisplayUtils;
import app.support.JsonUtils;
import app.support.PrefsStore;
import app.storage.SpHelper;

import parser.ConfigParser;

public class SettingsConfig {
    /**
     * Holds the Base64 JSON copy under cfg_data and its time under update_time. loadCachedConfig
     * reads both keys and saveConfig writes them.
     */
    public PrefsStore configStore = SpHelper.getSettingPrefs();
    /**
     * Spacing, padding and margin come in triples for each element type. applyUiConfig overwrites
     * a triple only when its group is present in the entry.
     */
    public int cardSpacing = 4;
    public boolean coverCenterInside;
    public int coverCornerRadius;
    public int cardPadding = 5;
    public int cardMargin = 5;
    public int imageSpacing = 4;
    public int imagePadding = 5;
    public int imageMargin = 5;
    public int videoSpacing = 4;
    public int videoPadding = 5;
    public int videoMargin = 5;
    public int titleSpacing = 3;
    public int titlePadding = 3;
    public int titleMargin = 3;
    public int bodySpacing = 4;
    public int bodyPadding = 5;
    public int bodyMargin = 5;
    public int tagSpacing = 1;
    public int tagPadding = 3;
    public int tagMargin = 3;
    public int sourceSpacing = 3;
    public int sourcePadding = 3;
    public int sourceMargin = 3;
    /**
     * -1 means unset, and getMemoryCacheBytes maps any negative value to 524,288,000 bytes (500
     * MiB).
     */
    public int memoryCacheMb = -1;
    public int diskCacheMb = 800;
    public int imageCacheMb = 800;
    public int videoCacheMb = 800;
    public int pageCacheMb = 800;
    /**
     * getScreenHeight falls back to 1440 only when this is negative.
     */
    public int screenHeight = 1440;
    public int viewMode = 1;
    public int pageSize = 25;
    public int pageSizeMax = 400;
    /**
     * A fraction that applyBasicConfig keeps within (0, 1], with 0.4 used for anything outside
     * that range.
     */
    public double loadThreshold = 0.4;
    /**
     * Replaced as given by applyFeatureConfig, with no range check.
     */
    public long refreshInterval = 3000L;
    /**
     * Colour strings are stored raw. Each colour getter passes its field to
     * DisplayUtils.parseColorOrDefault and uses the same literal as shown here as the fallback.
     */
    public String primaryColor = "#f04142";
    public String accentColor = "#f04142";
    public String highlightColor = "#f04142";
    public String tabBgColor = "#fff2f2";
    public String selectedColor = "#f04142";
    public String textColor = "#222222";
    public String shadowColor = "#0a202225";
    public String iconColor = "#ffffff";
    public String badgeColor = "#ec494c";
    public String subTextColor = "#222222";
    public String hintColor = "#999999";
    public String captionColor = "#999999";
    public String warnColor = "#FA3E40";
    public String dividerColor = "#000000";
    public int titleFontSize = 24;
    public int selectedTab = 0;
    public int tabPosition = 0;
    public int pullDistance = 60;
    public int columnCount = 2;
    public int listStyle = 1;
    public int gridMode = 0;
    /**
     * Seconds. SettingsManager.getCacheTimeoutMs multiplies this by 1000.
     */
    public int cacheTimeoutSec = 2;
    public int lastSelectedId = -1;
    public int lastRefreshId = -1;
    public int feedTitleSize = 17;
    public int feedSubtitleSize = 12;
    public int feedBodySize = 15;
    public int feedCaptionSize = 15;
    public int feedMetaSize = 13;
    public int feedHintSize = 14;
    public int feedTagSize = 17;
    public int feedFooterSize = 12;
    public int feedIconSize = 12;
    /**
     * From here to the toast colours, no apply method or getter in this class touches these
     * fields. SettingsManager reads them directly.
     */
    public int imageCornerRadius = 4;
    public String drawCoverBackgroundColor = "#000000";
    public String tabIndicatorColor = "#f04142";
    public String errorToastTextColor = "#ffffff";
    public String errorToastBgColor = "#99000000";
    public String toastTextColor = "#f04142";
    public String toastBgColor = "#fff2f2";
    /**
     * Read from a separate prefs store under personalRec when the object is built, not from the
     * cached config. setPersonalRecommend writes the same key back.
     */
    public int personalRecommend = SpHelper.getDpSdkPrefs().getInt("personalRec", 1);
    public int adEnabled = 0;
    public int videoAdEnabled = 0;
    public int autoPlay = 1;
    public int showCover = 1;
    public int showAuthor = 1;
    public int showTime = 1;
    public int showComment = 1;
    public int showShare = 1;
    public int showLike = 0;
    public int showHot = 1;
    public int enableAutoScroll = 0;
    public int showTag = 0;
    public int showSource = 0;
    public int enableDetail = 1;
    public int enableLongPress = 1;
    public int enableSearch = 0;
    public int enableSwipe = 0;
    public int loadingSpacing = 4;
    public int loadingPadding = 4;
    public int cacheDurationSec = 8;
    /**
     * Set from the refresh block of FeedMeta by applyLoadingConfig, whose spacing value lands
     * here.
     */
    public int refreshRadius = 70;
    public int refreshPadding = 70;
    public int refreshMargin = 50;
    public int pageStyle = 1;
    public int shareStyle = 1;
    public int cardStyle = 1;
    public int pageTheme = 1;
    public String channel;
    /**
     * Update time of the last applied entry, or the stored time after loadCachedConfig.
     * SettingPresenter applies a fetched entry only when its time is greater than this.
     */
    public long updateTime;
    /**
     * Starts as the immutable empty list. applyFeatureConfig replaces the reference rather than
     * adding to it.
     */
    public List<String> tagNames = Collections.emptyList();
    /**
     * The same list instance is kept for the object's lifetime. loadDefaultChannels and
     * applyTabConfig clear and refill it in place, so lists already returned by getCategoryList
     * change along with it.
     */
    public List<FeedDetail.FeedSource> channels = new ArrayList<>();
    /**
     * Per-channel extras keyed by channel id, where getCategoryList treats JSONObject values as
     * category definitions. applyBasicConfig replaces the whole map each time an entry is applied.
     */
    public Map<String, Object> extraConfig = new HashMap<>();
    public List<String> blockedChannels = new ArrayList<>();
    public SettingsConfig() {
    }

    /**
     * If extraConfig holds a JSONObject for channelId, it is parsed into a new list by
     * ConfigParser.parseSources. Otherwise the shared channels list itself is returned, for
     * example for an id with no entry or with a value of another type.
     */
    public List<FeedDetail.FeedSource> getCategoryList(String channelId) {
        JSONObject jsonObject = null;
        if (this.extraConfig.get(channelId) instanceof JSONObject) {
            jsonObject = (JSONObject) this.extraConfig.get(channelId);
        }

        if (jsonObject == null) {
            return this.channels;
        }
        return ConfigParser.parseSources(jsonObject);

    }

    public int getLoadingSpacing() {
        return this.loadingSpacing;
    }

    public int getLoadingPadding() {
        return this.loadingPadding;
    }

    /**
     * Restores state from storage in three steps. First updateTime is read from the stored time
     * and channels is reset to the built-in list. Then the stored JSON, if present and parseable,
     * is applied without being written back.
     */
    public void loadCachedConfig() {
        // Read first so that, when no JSON is stored or parsing fails, the time still reflects the
        // last save. A successful apply below replaces it with the entry's own time.
        this.updateTime = this.configStore.getLong("update_time", 0L);
        // Runs before parsing, so a stored entry without a channels block leaves the default
        // channels in place.
        this.loadDefaultChannels();
        String data = this.configStore.getString("cfg_data");
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            // Flag 0 is Base64.DEFAULT, the same flag saveConfig uses. If decoding throws, data
            // keeps the raw stored text and parsing is attempted on that.
            data = new String(Base64.decode(data, 0));
        } catch (Throwable t) {
            // ignore
        }

        JSONObject jsonObject = JsonUtils.parseJsonObject(data);
        if (jsonObject == null) {
            return;
        }

        FeedEntry entry = ConfigParser.parseEntry(jsonObject);
        // cache is false because the data came from storage, so nothing is saved again and no
        // origin JSON is needed.
        this.applyConfig(false, null, entry);
    }

    public int getCacheDurationSec() {
        return this.cacheDurationSec;
    }

    public void setSelectedTab(int s) {
        if (this.selectedTab != s) {
            this.selectedTab = s;
        }
    }

    public int getRefreshRadius() {
        return this.refreshRadius;
    }

    /**
     * Stores the raw JSON on a ThreadPoolManager task so the caller does not wait on storage. A
     * null origin writes nothing. The JSON is Base64-encoded with flag 0 under cfg_data, then the
     * time is written under update_time, and any error inside the task is swallowed.
     */
    public final void saveConfig(final long time, final JSONObject origin) {
        if (origin == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new PriorityTask() {
            @Override
            public void run() {
                try {
                    String content = origin.toString();
                    // content.getBytes() here and the String constructor in loadCachedConfig both
                    // use the platform default charset, so the round trip stays consistent on one
                    // device.
                    getConfigStore(SettingsConfig.this).putString("cfg_data", Base64.encodeToString(content.getBytes(), 0));
                    getConfigStore(SettingsConfig.this).putLong("update_time", time);
                } catch (Throwable e) {
                    // ignore
                }
            }
        });

    }

    public int getRefreshPadding() {
        return refreshPadding;
    }

    /**
     * Spacing groups are copied only when both the spacings block and that group are present, and
     * absent groups keep their values. The tab, column, mode, id and cache-timeout values after
     * the block are copied whenever uiConfig is non-null.
     */
    public final void applyUiConfig(FeedAppearance uiConfig) {
        if (uiConfig == null) {
            return;
        }

        if (uiConfig.getSpacings() != null) {
            if (uiConfig.getSpacings().getCard() != null) {
                this.cardSpacing = uiConfig.getSpacings().getCard().getSpacing();
                this.cardPadding = uiConfig.getSpacings().getCard().getPadding();
                this.cardMargin = uiConfig.getSpacings().getCard().getMargin();
            }

            if (uiConfig.getSpacings().getImage() != null) {
                this.imageSpacing = uiConfig.getSpacings().getImage().getSpacing();
                this.imagePadding = uiConfig.getSpacings().getImage().getPadding();
                this.imageMargin = uiConfig.getSpacings().getImage().getMargin();
            }

            if (uiConfig.getSpacings().getVideo() != null) {
                this.videoSpacing = uiConfig.getSpacings().getVideo().getSpacing();
                this.videoPadding = uiConfig.getSpacings().getVideo().getPadding();
                this.videoMargin = uiConfig.getSpacings().getVideo().getMargin();
            }

            if (uiConfig.getSpacings().getTitle() != null) {
                this.titleSpacing = uiConfig.getSpacings().getTitle().getSpacing();
                this.titlePadding = uiConfig.getSpacings().getTitle().getPadding();
                this.titleMargin = uiConfig.getSpacings().getTitle().getMargin();
            }
            if (uiConfig.getSpacings().getBody() != null) {
                this.bodySpacing = uiConfig.getSpacings().getBody().getSpacing();
                this.bodyPadding = uiConfig.getSpacings().getBody().getPadding();
                this.bodyMargin = uiConfig.getSpacings().getBody().getMargin();
            }

            if (uiConfig.getSpacings().getTag() != null) {
                this.tagSpacing = uiConfig.getSpacings().getTag().getSpacing();
                this.tagPadding = uiConfig.getSpacings().getTag().getPadding();
                this.tagMargin = uiConfig.getSpacings().getTag().getMargin();
            }

            if (uiConfig.getSpacings().getSource() != null) {
                this.sourceSpacing = uiConfig.getSpacings().getSource().getSpacing();
                this.sourcePadding = uiConfig.getSpacings().getSource().getPadding();
                this.sourceMargin = uiConfig.getSpacings().getSource().getMargin();
            }
        }

        // No range checks here: whatever the entry holds, zero included, replaces the current
        // value.
        this.pullDistance = uiConfig.getPullDistance();
        this.selectedTab = uiConfig.getSelectedTab();
        this.tabPosition = uiConfig.getTabPosition();
        this.columnCount = uiConfig.getColumnCount();
        this.viewMode = uiConfig.getViewMode();
        this.lastSelectedId = uiConfig.getLastSelectedId();
        this.lastRefreshId = uiConfig.getLastRefreshId();
        this.listStyle = uiConfig.getListStyle();
        this.gridMode = uiConfig.getGridMode();
        this.cacheTimeoutSec = uiConfig.getCacheTimeoutSec();
    }

    public int getRefreshMargin() {
        return refreshMargin;
    }

    /**
     * Applies cache sizes, screen height and paging values. Only pageSize, pageSizeMax and
     * loadThreshold are checked; the other values are copied as given.
     */
    public final void applyBasicConfig(FeedLayout basicConfig) {
        if (basicConfig == null) {
            return;
        }

        basicConfig.getBaseValue();
        basicConfig.getOffsetValue();

        this.cacheDurationSec = basicConfig.getCacheDurationSec();
        basicConfig.getReservedValue();
        // Cache sizes are in megabytes. Negative values later map to the 500 MiB fallback in the
        // byte getters.
        this.memoryCacheMb = basicConfig.getMemoryCacheMb();
        this.diskCacheMb = basicConfig.getDiskCacheMb();
        this.imageCacheMb = basicConfig.getImageCacheMb();
        this.videoCacheMb = basicConfig.getVideoCacheMb();
        this.pageCacheMb = basicConfig.getPageCacheMb();

        this.screenHeight = basicConfig.getScreenHeight();
        // A non-positive size falls back to the default: a pageSize of 0 gives 25, and a
        // pageSizeMax of -5 gives 400.
        this.pageSize = basicConfig.getPageSize() > 0 ? basicConfig.getPageSize() : 25;
        this.pageSizeMax = basicConfig.getPageSizeMax() > 0 ? basicConfig.getPageSizeMax() : 400;
        // Accepts only values with 0 < t <= 1. For example, 0.75 is kept, while 0 or 1.5 become
        // 0.4.
        this.loadThreshold = basicConfig.getLoadThreshold() > 0 && basicConfig.getLoadThreshold() <= 1 ? basicConfig.getLoadThreshold() : 0.4;

        // The map is replaced, not merged, so per-channel entries from an earlier config are
        // dropped. With no extras the map becomes empty and getCategoryList then returns channels
        // for every id.
        if (basicConfig.getExtras() != null) {
            this.extraConfig = basicConfig.getExtras().getValues();
        } else {
            this.extraConfig = new HashMap<>();
        }
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Copies every feature flag as given. blockedChannels and tagNames take the list references
     * held by featureConfig.
     */
    public final void applyFeatureConfig(FeedOptions featureConfig) {
        if (featureConfig == null) {
            return;
        }

        this.autoPlay = featureConfig.getAutoPlay();
        this.showCover = featureConfig.getShowCover();
        this.showAuthor = featureConfig.getShowAuthor();
        this.showTime = featureConfig.getShowTime();
        this.showComment = featureConfig.getShowComment();
        this.showShare = featureConfig.getShowShare();
        this.showLike = featureConfig.getShowLike();
        this.showHot = featureConfig.getShowHot();
        this.showTag = featureConfig.getShowTag();
        this.showSource = featureConfig.getShowSource();
        this.enableDetail = featureConfig.getEnableDetail();
        this.enableLongPress = featureConfig.getEnableLongPress();
        this.enableSearch = featureConfig.getEnableSearch();
        this.enableSwipe = featureConfig.getEnableSwipe();
        this.blockedChannels = featureConfig.getBlockedChannels();
        this.pageStyle = featureConfig.getPageStyle();
        this.tagNames = featureConfig.getTagNames();
        this.shareStyle = featureConfig.getShareStyle();
        this.refreshInterval = featureConfig.getRefreshInterval();
        this.titleFontSize = featureConfig.getTitleFontSize();
        this.pageTheme = featureConfig.getPageTheme();
        this.cardStyle = featureConfig.getCardStyle();
    }

    public void setTabPosition(int t) {
        if (this.tabPosition != t) {
            this.tabPosition = t;
        }
    }

    /**
     * Only the refresh block is read. Without it, the refresh values keep their current state.
     */
    public final void applyLoadingConfig(FeedMeta loadingConfig) {
        if (loadingConfig == null) {
            return;
        }

        if (loadingConfig.getRefresh() != null) {
            this.refreshRadius = loadingConfig.getRefresh().getSpacing();
            this.refreshPadding = loadingConfig.getRefresh().getPadding();
            this.refreshMargin = loadingConfig.getRefresh().getMargin();
        }
    }

    public void setChannel(String c) {
        this.channel = c;
    }

    /**
     * Colours, channels, font sizes and loading values are each copied only when their block is
     * present. The two ad flags are taken whenever tabConfig is non-null.
     */
    public final void applyTabConfig(FeedDetail tabConfig) {
        if (tabConfig == null) {
            return;
        }

        if (tabConfig.getColors() != null) {
            // Individual colour values are stored as the entry holds them. The colour getters
            // apply the fallback when the value is read.
            this.primaryColor = tabConfig.getColors().getPrimaryColor();
            this.accentColor = tabConfig.getColors().getAccentColor();
            this.highlightColor = tabConfig.getColors().getHighlightColor();
            this.tabBgColor = tabConfig.getColors().getTabBgColor();
            this.selectedColor = tabConfig.getColors().getSelectedColor();
            this.textColor = tabConfig.getColors().getTextColor();
            this.shadowColor = tabConfig.getColors().getShadowColor();
            this.iconColor = tabConfig.getColors().getIconColor();
            this.badgeColor = tabConfig.getColors().getBadgeColor();
            this.subTextColor = tabConfig.getColors().getSubTextColor();
            this.hintColor = tabConfig.getColors().getHintColor();
            this.captionColor = tabConfig.getColors().getCaptionColor();
            this.warnColor = tabConfig.getColors().getWarnColor();
        }

        if (tabConfig.getChannels() != null) {
            // Cleared and refilled in place rather than reassigned, so the channels list keeps its
            // identity. A present but empty channel list leaves it empty.
            this.channels.clear();
            this.channels.addAll(tabConfig.getChannels());
        }

        if (tabConfig.getFontSizes() != null) {
            this.feedTitleSize = tabConfig.getFontSizes().getTitleSize();
            this.feedSubtitleSize = tabConfig.getFontSizes().getSubtitleSize();
            this.feedBodySize = tabConfig.getFontSizes().getBodySize();
            this.feedMetaSize = tabConfig.getFontSizes().getMetaSize();
            this.feedHintSize = tabConfig.getFontSizes().getHintSize();
            this.feedCaptionSize = tabConfig.getFontSizes().getCaptionSize();
            this.feedTagSize = tabConfig.getFontSizes().getTagSize();
            this.feedFooterSize = tabConfig.getFontSizes().getFooterSize();
            this.feedIconSize = tabConfig.getFontSizes().getIconSize();
        }

        if (tabConfig.getLoading() != null) {
            this.loadingSpacing = tabConfig.getLoading().getLoadingSpacing();
            this.loadingPadding = tabConfig.getLoading().getLoadingPadding();
            this.enableAutoScroll = tabConfig.getLoading().getAutoScroll();
            // The only colour in the loading block. getDividerColor falls back to #000000.
            this.dividerColor = tabConfig.getLoading().getDividerColor();
        }
        this.adEnabled = tabConfig.getAdEnabled();
        this.videoAdEnabled = tabConfig.getVideoAdEnabled();
    }

    public int getCardSpacing() {
        return this.cardSpacing;
    }

    public final void applyExtraConfig(Counter extraConfig) {
        if (extraConfig == null) {
            return;
        }

        extraConfig.getCount();
    }

    /**
     * Updates both memory and the separate prefs store, so the choice survives restarts apart from
     * the cached config.
     */
    public void setPersonalRecommend(int r) {
        this.personalRecommend = r;
        SpHelper.getDpSdkPrefs().putInt("personalRec", r);
    }

    /**
     * Entry point for both fetched and cached entries, and a null entry changes nothing.
     * updateTime is set before the sections, so it follows the entry even when some sections are
     * null. Each apply method returns early on a null section and keeps the current values.
     */
    public void applyConfig(boolean cache, JSONObject origin, FeedEntry entry) {
        if (entry == null) {
            return;
        }
        this.updateTime = entry.getUpdateTime();
        this.applyUiConfig(entry.getAppearance());
        this.applyExtraConfig(entry.getCounter());
        this.applyTabConfig(entry.getDetail());
        this.applyFeatureConfig(entry.getOptions());
        this.applyBasicConfig(entry.getLayout());
        this.applyLoadingConfig(entry.getMeta());

        // Only the network path passes true. With a null origin, saveConfig stores nothing and
        // only memory holds the new time.
        if (cache) {
            this.saveConfig(entry.getUpdateTime(), origin);
        }

    }

    public int getCardPadding() {
        return cardPadding;
    }

    /**
     * Negative megabytes mean unset and give 524,288,000 bytes. Otherwise the product is computed
     * in long and clamped to the int range. For example, 800 gives 838,860,800, 4096 gives
     * 4,294,967,296 and is clamped to 2,147,483,647, and 0 gives 0.
     */
    public int getMemoryCacheBytes() {
        if (this.memoryCacheMb <= -1) {
            return 524288000;
        }
        return (int) Math.min((long) this.memoryCacheMb * 1024 * 1024, Integer.MAX_VALUE);
    }

    public void setPageStyle(int p) {
        this.pageStyle = p;
    }

    public int getCardMargin() {
        return cardMargin;
    }

    /**
     * Same conversion and fallback as getMemoryCacheBytes. The default of 800 yields 838,860,800
     * bytes.
     */
    public int getDiskCacheBytes() {
        if (this.diskCacheMb <= -1) {
            return 524288000;
        }
        return (int) Math.min((long) this.diskCacheMb * 1024 * 1024, Integer.MAX_VALUE);
    }

    /**
     * Same megabyte-to-byte conversion, clamp and 500 MiB fallback as the other cache getters.
     */
    public int getImageCacheBytes() {
        if (this.imageCacheMb <= -1) {
            return 524288000;
        }
        return (int) Math.min((long) this.imageCacheMb * 1024 * 1024, Integer.MAX_VALUE);
    }

    public int getImageSpacing() {
        return imageSpacing;
    }

    /**
     * Same conversion, clamp and fallback as getMemoryCacheBytes.
     */
    public int getVideoCacheBytes() {
        if (this.videoCacheMb <= -1) {
            return 524288000;
        }
        return (int) Math.min((long) this.videoCacheMb * 1024 * 1024, Integer.MAX_VALUE);
    }

    public int getImagePadding() {
        return imagePadding;
    }

    /**
     * Same conversion, clamp and fallback as getMemoryCacheBytes.
     */
    public int getPageCacheBytes() {
        if (this.pageCacheMb <= -1) {
            return 524288000;
        }
        return (int) Math.min((long) this.pageCacheMb * 1024 * 1024, Integer.MAX_VALUE);
    }

    public int getImageMargin() {
        return imageMargin;
    }

    /**
     * Only negative values fall back to 1440; zero is returned as it is.
     */
    public int getScreenHeight() {
        return this.screenHeight < 0 ? 1440 : this.screenHeight;
    }

    public int getVideoSpacing() {
        return videoSpacing;
    }

    public int getViewMode() {
        return viewMode;
    }

    public int getVideoPadding() {
        return videoPadding;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getVideoMargin() {
        return videoMargin;
    }

    public int getPersonalRecommend() {
        return this.personalRecommend;
    }

    public int getTitleSpacing() {
        return titleSpacing;
    }

    public List<String> getBlockedChannels() {
        return this.blockedChannels;
    }

    public int getTitlePadding() {
        return titlePadding;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public int getPageSizeMax() {
        return pageSizeMax;
    }

    public int getBodySpacing() {
        return bodySpacing;
    }

    public double getLoadThreshold() {
        return loadThreshold;
    }

    public int getBodyPadding() {
        return bodyPadding;
    }

    public int getPageStyle() {
        return this.pageStyle;
    }

    public int getBodyMargin() {
        return bodyMargin;
    }

    /**
     * Passes the stored string, with its default literal, to DisplayUtils.parseColorOrDefault and
     * returns the result. Every colour getter in this class follows the same pattern with its own
     * default.
     */
    public String getTabBgColor() {
        return DisplayUtils.parseColorOrDefault(this.tabBgColor, "#fff2f2");
    }

    public int getShareStyle() {
        return this.shareStyle;
    }

    public int getTagSpacing() {
        return tagSpacing;
    }

    public String getSelectedColor() {
        return DisplayUtils.parseColorOrDefault(this.selectedColor, "#f04142");
    }

    public long getRefreshInterval() {
        return this.refreshInterval;
    }

    public int getTagPadding() {
        return tagPadding;
    }

    public String getTextColor() {
        return DisplayUtils.parseColorOrDefault(this.textColor, "#222222");
    }

    public int getTitleFontSize() {
        return this.titleFontSize;
    }

    public int getTagMargin() {
        return tagMargin;
    }

    public String getShadowColor() {
        return DisplayUtils.parseColorOrDefault(this.shadowColor, "#0a202225");
    }

    public int getCardStyle() {
        return this.cardStyle;
    }

    public int getSourceSpacing() {
        return sourceSpacing;
    }

    public String getIconColor() {
        return DisplayUtils.parseColorOrDefault(this.iconColor, "#ffffff");
    }

    public int getPageTheme() {
        return this.pageTheme;
    }

    public int getSourcePadding() {
        return sourcePadding;
    }

    public String getBadgeColor() {
        return DisplayUtils.parseColorOrDefault(this.badgeColor, "#ec494c");
    }

    /**
     * Clears channels and refills it with a fixed list of thirty name and id pairs, starting with
     * the id __all__. loadCachedConfig calls this before applying any stored entry.
     */
    public final void loadDefaultChannels() {
        channels.clear();
        channels.add(new FeedDetail.FeedSource("推荐", "__all__"));
        channels.add(new FeedDetail.FeedSource("视频", "video"));
        channels.add(new FeedDetail.FeedSource("热点", "news_hot"));
        channels.add(new FeedDetail.FeedSource("社会", "news_society"));
        channels.add(new FeedDetail.FeedSource("娱乐", "news_entertainment"));
        channels.add(new FeedDetail.FeedSource("科技", "news_tech"));
        channels.add(new FeedDetail.FeedSource("懂车帝", "news_car"));
        channels.add(new FeedDetail.FeedSource("财经", "news_finance"));
        channels.add(new FeedDetail.FeedSource("军事", "news_military"));
        channels.add(new FeedDetail.FeedSource("体育", "news_sports"));
        channels.add(new FeedDetail.FeedSource("宠物", "news_pet"));
        channels.add(new FeedDetail.FeedSource("人文", "news_culture"));
        channels.add(new FeedDetail.FeedSource("国际", "news_world"));
        channels.add(new FeedDetail.FeedSource("时尚", "news_fashion"));
        channels.add(new FeedDetail.FeedSource("游戏", "news_game"));
        channels.add(new FeedDetail.FeedSource("旅游", "news_travel"));
        channels.add(new FeedDetail.FeedSource("历史", "news_history"));
        channels.add(new FeedDetail.FeedSource("探索", "news_discovery"));
        channels.add(new FeedDetail.FeedSource("美食", "news_food"));
        channels.add(new FeedDetail.FeedSource("养生", "news_regimen"));
        channels.add(new FeedDetail.FeedSource("健康", "news_health"));
        channels.add(new FeedDetail.FeedSource("育儿", "news_baby"));
        channels.add(new FeedDetail.FeedSource("故事", "news_story"));
        channels.add(new FeedDetail.FeedSource("美文", "news_essay"));
        channels.add(new FeedDetail.FeedSource("教育", "news_edu"));
        channels.add(new FeedDetail.FeedSource("房产", "news_house"));
        channels.add(new FeedDetail.FeedSource("职场", "news_career"));
        channels.add(new FeedDetail.FeedSource("摄影", "news_photography"));
        channels.add(new FeedDetail.FeedSource("动漫", "news_comic"));
        channels.add(new FeedDetail.FeedSource("星座", "news_astrology"));
    }

    public int getSourceMargin() {
        return sourceMargin;
    }

    public String getSubTextColor() {
        return DisplayUtils.parseColorOrDefault(this.subTextColor, "#222222");
    }

    public int getFeedTitleSize() {
        return feedTitleSize;
    }

    public String getPrimaryColor() {
        return DisplayUtils.parseColorOrDefault(this.primaryColor, "#f04142");
    }

    public String getHintColor() {
        return DisplayUtils.parseColorOrDefault(this.hintColor, "#999999");
    }

    public String getAccentColor() {
        return DisplayUtils.parseColorOrDefault(this.accentColor, "#f04142");
    }

    public String getCaptionColor() {
        return DisplayUtils.parseColorOrDefault(this.captionColor, "#999999");
    }

    public int getLastSelectedId() {
        return this.lastSelectedId;
    }

    public int getLastRefreshId() {
        return this.lastRefreshId;
    }

    public String getHighlightColor() {
        return DisplayUtils.parseColorOrDefault(this.highlightColor, "#f04142");
    }

    public String getWarnColor() {
        return DisplayUtils.parseColorOrDefault(this.warnColor, "#FA3E40");
    }

    public int getAdEnabled() {
        return adEnabled;
    }

    public String getDividerColor() {
        return DisplayUtils.parseColorOrDefault(this.dividerColor, "#000000");
    }

    public int getVideoAdEnabled() {
        return videoAdEnabled;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public int getFeedSubtitleSize() {
        return this.feedSubtitleSize;
    }

    public int getShowCover() {
        return showCover;
    }

    public int getFeedMetaSize() {
        return this.feedMetaSize;
    }

    public int getShowAuthor() {
        return showAuthor;
    }

    public int getFeedHintSize() {
        return feedHintSize;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getFeedBodySize() {
        return this.feedBodySize;
    }

    public int getShowComment() {
        return showComment;
    }

    public int getFeedCaptionSize() {
        return this.feedCaptionSize;
    }

    public int getShowShare() {
        return showShare;
    }

    public int getFeedTagSize() {
        return this.feedTagSize;
    }

    public int getShowLike() {
        return showLike;
    }

    public int getFeedFooterSize() {
        return this.feedFooterSize;
    }

    public int getShowHot() {
        return showHot;
    }

    public int getFeedIconSize() {
        return this.feedIconSize;
    }

    public int getEnableAutoScroll() {
        return enableAutoScroll;
    }

    public int getListStyle() {
        return this.listStyle;
    }

    public int getShowTag() {
        return showTag;
    }

    public int getGridMode() {
        return this.gridMode;
    }

    public int getShowSource() {
        return showSource;
    }

    public int getCacheTimeoutSec() {
        return this.cacheTimeoutSec;
    }

    public int getEnableDetail() {
        return enableDetail;
    }

    public int getPullDistance() {
        return this.pullDistance;
    }

    public int getEnableLongPress() {
        return enableLongPress;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public int getEnableSearch() {
        return enableSearch;
    }

    public int getSelectedTab() {
        return this.selectedTab;
    }

    public int getTabPosition() {
        return this.tabPosition;
    }

    public int getEnableSwipe() {
        return this.enableSwipe;
    }

    /**
     * Static accessor through which the saveConfig task reaches configStore of the given instance.
     */
    public static PrefsStore getConfigStore(SettingsConfig settingsConfig) {
        return settingsConfig.configStore;
    }
}
