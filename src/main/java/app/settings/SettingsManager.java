/*
 * Process-wide entry point to feed settings. A lazily created singleton owns one SettingsConfig
 * and a SettingPresenter bound to that same config, so fetched results land in the object the
 * getters read. Most methods forward to the config, and many turn its integer flags into booleans
 * by comparing them with a fixed value. reloadConfig restores the stored copy before requesting a
 * fresh one. Setters for tab indices ignore negative values, and updatePersonalRecommend both
 * stores the choice and posts an event.
 */
package app.settings;

import eventbus.EventBus;

import events.PersonalRecommendEvent;

import java.util.List;

import app.feed.FeedDetail;

public class SettingsManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public volatile static SettingsManager instance;
    public SettingsConfig config;
    public SettingPresenter settingPresenter;

    /**
     * Construction neither reads storage nor starts a fetch; reloadConfig or fetchSettings does
     * that.
     */
    public SettingsManager() {
        config = new SettingsConfig();
        settingPresenter = new SettingPresenter(config);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check under the class lock stops two threads from both constructing an instance.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * May return the config's shared channels list itself, so callers can see later in-place
     * refills.
     */
    public List<FeedDetail.FeedSource> getCategoryList(String pageId) {
        return config.getCategoryList(pageId);
    }

    /**
     * Delegates to the presenter, which ignores the call while a request is running or while
     * inside its throttle window.
     */
    public void fetchSettings() {
        if (settingPresenter != null) {
            settingPresenter.fetchSettings();
        }
    }

    /**
     * Stores the value first, then posts a PersonalRecommendEvent carrying it through EventBus.
     */
    public void updatePersonalRecommend(int r) {
        config.setPersonalRecommend(r);
        EventBus.getInstance().post(new PersonalRecommendEvent(r));
    }

    /**
     * Negative indices are ignored and leave the current selection in place.
     */
    public void setSelectedTab(int s) {
        if (s > -1) {
            config.setSelectedTab(s);
        }
    }

    /** Whether the single video card fits its cover inside instead of cropping it. */
    public boolean isCoverCenterInside() {
        return config.coverCenterInside;
    }

    /**
     * Read straight from the public field, with no getter or fallback.
     */
    public int getCoverCornerRadius() {
        return config.coverCornerRadius;
    }

    public int getCardSpacing() {
        return config.getCardSpacing();
    }

    public int getRefreshMargin() {
        return this.config.getRefreshMargin();
    }

    public void setPageStyle(int p) {
        this.config.setPageStyle(p);
    }

    public int getPageStyle() {
        return this.config.getPageStyle();
    }

    /**
     * Returns bytes, not megabytes, following the config's clamped conversion and its 500 MiB
     * fallback.
     */
    public int getMemoryCacheBytes() {
        return this.config.getMemoryCacheBytes();
    }

    public int getCardPadding() {
        return this.config.getCardPadding();
    }

    public int getDiskCacheBytes() {
        return this.config.getDiskCacheBytes();
    }

    public int getCardMargin() {
        return this.config.getCardMargin();
    }

    public int getImageCacheBytes() {
        return this.config.getImageCacheBytes();
    }

    public int getImageSpacing() {
        return this.config.getImageSpacing();
    }

    public int getVideoCacheBytes() {
        return this.config.getVideoCacheBytes();
    }

    public int getImagePadding() {
        return this.config.getImagePadding();
    }

    public int getPageCacheBytes() {
        return this.config.getPageCacheBytes();
    }

    public int getImageMargin() {
        return this.config.getImageMargin();
    }

    public int getScreenHeight() {
        return this.config.getScreenHeight();
    }

    public int getVideoSpacing() {
        return this.config.getVideoSpacing();
    }

    /**
     * True only when viewMode is 2; the default of 1 gives false.
     */
    public boolean isSplitLayout() {
        return this.config.getViewMode() == 2;
    }

    public int getVideoPadding() {
        return this.config.getVideoPadding();
    }

    public String getChannel() {
        return this.config.getChannel();
    }

    public int getVideoMargin() {
        return this.config.getVideoMargin();
    }

    public int getPersonalRecommend() {
        return this.config.getPersonalRecommend();
    }

    public int getTitleSpacing() {
        return this.config.getTitleSpacing();
    }

    public List<String> getBlockedChannels() {
        return this.config.getBlockedChannels();
    }

    public int getTitlePadding() {
        return this.config.getTitlePadding();
    }

    public int getPageSize() {
        return this.config.getPageSize();
    }

    public int getTitleMargin() {
        return this.config.getTitleMargin();
    }

    public int getPageSizeMax() {
        return this.config.getPageSizeMax();
    }

    public int getBodySpacing() {
        return this.config.getBodySpacing();
    }

    public double getLoadThreshold() {
        return this.config.getLoadThreshold();
    }

    public int getBodyPadding() {
        return this.config.getBodyPadding();
    }

    public int getBodyMargin() {
        return this.config.getBodyMargin();
    }

    public int getShareStyle() {
        return this.config.getShareStyle();
    }

    public int getTagSpacing() {
        return this.config.getTagSpacing();
    }

    public long getRefreshInterval() {
        return this.config.getRefreshInterval();
    }

    public int getTagPadding() {
        return this.config.getTagPadding();
    }

    public int getTitleFontSize() {
        return this.config.getTitleFontSize();
    }

    public int getTagMargin() {
        return this.config.getTagMargin();
    }

    /**
     * Any non-zero cardStyle counts as true, unlike the equals-1 checks used elsewhere.
     */
    public boolean isCardStyle() {
        return this.config.getCardStyle() != 0;
    }

    public int getSourceSpacing() {
        return this.config.getSourceSpacing();
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isPageTheme() {
        return this.config.getPageTheme() == 1;
    }

    public int getSourcePadding() {
        return this.config.getSourcePadding();
    }

    public int getLastRefreshId() {
        return this.config.getLastRefreshId();
    }

    public int getSourceMargin() {
        return this.config.getSourceMargin();
    }

    public boolean isListStyle() {
        return this.config.getListStyle() == 1;
    }

    public String getPrimaryColor() {
        return this.config.getPrimaryColor();
    }

    public int getGridMode() {
        return this.config.getGridMode();
    }

    public String getAccentColor() {
        return this.config.getAccentColor();
    }

    public String getHighlightColor() {
        return this.config.getHighlightColor();
    }

    /**
     * Converts seconds to milliseconds in int arithmetic. The default of 2 gives 2000, and values
     * above 2,147,483 seconds overflow.
     */
    public int getCacheTimeoutMs() {
        return this.config.getCacheTimeoutSec() * 1000;
    }

    public String getTabBgColor() {
        return this.config.getTabBgColor();
    }

    /**
     * Only exactly 1 enables ads; the default of 0 gives false.
     */
    public boolean isAdEnabled() {
        return this.config.getAdEnabled() == 1;
    }

    public String getSelectedColor() {
        return this.config.getSelectedColor();
    }

    /**
     * Returns the raw int flag, unlike the boolean isAdEnabled.
     */
    public int getVideoAdEnabled() {
        return this.config.getVideoAdEnabled();
    }

    public String getTextColor() {
        return this.config.getTextColor();
    }

    public boolean isAutoPlay() {
        return this.config.getAutoPlay() == 1;
    }

    public String getShadowColor() {
        return this.config.getShadowColor();
    }

    public boolean isShowCover() {
        return this.config.getShowCover() == 1;
    }

    public String getIconColor() {
        return this.config.getIconColor();
    }

    public boolean isShowAuthor() {
        return this.config.getShowAuthor() == 1;
    }

    public String getBadgeColor() {
        return this.config.getBadgeColor();
    }

    public boolean isShowTime() {
        return this.config.getShowTime() == 1;
    }

    public String getSubTextColor() {
        return this.config.getSubTextColor();
    }

    public boolean isShowComment() {
        return this.config.getShowComment() == 1;
    }

    public String getHintColor() {
        return this.config.getHintColor();
    }

    public boolean isShowShare() {
        return this.config.getShowShare() == 1;
    }

    public String getCaptionColor() {
        return this.config.getCaptionColor();
    }

    public boolean isShowLike() {
        return this.config.getShowLike() == 1;
    }

    public String getWarnColor() {
        return this.config.getWarnColor();
    }

    public boolean isShowHot() {
        return this.config.getShowHot() == 1;
    }

    public String getDividerColor() {
        return this.config.getDividerColor();
    }

    public boolean isEnableAutoScroll() {
        return this.config.getEnableAutoScroll() == 1;
    }

    public int getFeedTitleSize() {
        return this.config.getFeedTitleSize();
    }

    public boolean isShowTag() {
        return this.config.getShowTag() == 1;
    }

    public int getFeedSubtitleSize() {
        return this.config.getFeedSubtitleSize();
    }

    public boolean isShowSource() {
        return this.config.getShowSource() == 1;
    }

    public int getFeedMetaSize() {
        return this.config.getFeedMetaSize();
    }

    public boolean isEnableDetail() {
        return this.config.getEnableDetail() == 1;
    }

    public int getFeedHintSize() {
        return this.config.getFeedHintSize();
    }

    public boolean isEnableLongPress() {
        return this.config.getEnableLongPress() == 1;
    }

    public int getFeedBodySize() {
        return this.config.getFeedBodySize();
    }

    /** 1 when draw pages show the search words. */
    public int getSearchMode() {
        return this.config.getEnableSearch();
    }

    /**
     * Inverse sense of the flag: true only when enableSearch is 0, which is also the default.
     */
    public boolean isSearchDisabled() {
        return this.config.getEnableSearch() == 0;
    }

    public int getFeedCaptionSize() {
        return this.config.getFeedCaptionSize();
    }

    public boolean isEnableSwipe() {
        return this.config.getEnableSwipe() == 1;
    }

    public int getFeedTagSize() {
        return this.config.getFeedTagSize();
    }

    public int getLoadingSpacing() {
        return this.config.getLoadingSpacing();
    }

    public int getFeedFooterSize() {
        return this.config.getFeedFooterSize();
    }

    public int getLoadingPadding() {
        return this.config.getLoadingPadding();
    }

    public int getFeedIconSize() {
        return this.config.getFeedIconSize();
    }

    public int getCacheDurationSec() {
        return this.config.getCacheDurationSec();
    }

    public int getPullDistance() {
        return this.config.getPullDistance();
    }

    public int getRefreshRadius() {
        return this.config.getRefreshRadius();
    }

    /**
     * Compares with 2, which is also the default columnCount, so this is true until a config says
     * otherwise.
     */
    public boolean isColumnCountTwo() {
        return this.config.getColumnCount() == 2;
    }

    public int getRefreshPadding() {
        return this.config.getRefreshPadding();
    }

    /**
     * True only when selectedTab equals 1. The default of 0 gives false.
     */
    public boolean isFirstTabSelected() {
        return this.config.getSelectedTab() == 1;
    }

    /**
     * Order matters. Loading the stored copy first sets updateTime and channels, so the fetch
     * applies only a newer server entry and otherwise the stored values remain.
     */
    public void reloadConfig() {
        this.config.loadCachedConfig();
        settingPresenter.fetchSettings();
    }

    public boolean isTabPositionFirst() {
        return config.getTabPosition() == 1;
    }

    /**
     * Negative positions are ignored.
     */
    public void setTabPosition(int p) {
        if (p > -1) {
            this.config.setTabPosition(p);
        }
    }

    public int getLastSelectedId() {
        return config.getLastSelectedId();
    }

    public void setChannel(String c) {
        config.setChannel(c);
    }

    public int getImageCornerRadius() {
        return config.imageCornerRadius;
    }

    /**
     * These direct field reads bypass the parseColorOrDefault fallback that the other colour
     * getters use, so the raw strings are returned.
     */
    public String getDrawCoverBackgroundColor() {
        return config.drawCoverBackgroundColor;
    }

    public String getTabIndicatorColor() {
        return config.tabIndicatorColor;
    }

    public String getErrorToastTextColor() {
        return config.errorToastTextColor;
    }

    public String getErrorToastBgColor() {
        return config.errorToastBgColor;
    }

    public String getToastTextColor() {
        return config.toastTextColor;
    }

    public String getToastBgColor() {
        return config.toastBgColor;
    }
}
