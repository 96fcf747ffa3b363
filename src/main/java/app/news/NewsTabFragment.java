/*
 * Shows news channels as a sliding tab strip over a view pager, one page per channel enabled for
 * the params' scene. loadChannels, called from initData, fills the list that buildTabItems reads
 * when setupViewPager builds the adapter in initView; an empty list leaves the pager with no tabs.
 * selectedIndex, kept current by the page listener, decides which page gets resume, pause, refresh
 * and scroll-to-top calls. The recommend/home tab label follows the personal-recommend setting
 * when tabs are built and again on each PersonalRecommendEvent.
 */
package app.news;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ad.AdManager;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import app.storage.LuckListeners;
import events.PersonalRecommendEvent;
import app.feed.FeedDetail;
import mvp.BaseFragment;
import mvp.BasePresenter;
import mvp.MvpFragment;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager;

import java.util.ArrayList;
import java.util.List;

import app.support.CategoryMapper;
import app.support.DisplayUtils;

public class NewsTabFragment extends MvpFragment implements NewsTabView {

    public NewsPagerSlidingTab tabLayout;
    public NewsViewPager viewPager;
    /**
     * Created in setupViewPager. indexOfCategory and getCategoryName use it without a null check,
     * so they rely on setupViewPager having run.
     */
    public com.bytedance.sdk.dp.core.bunews.tab.c_2 pagerAdapter;

    public List<FeedDetail.FeedSource> channels = new ArrayList<>();

    public DPWidgetNewsParams newsParams;
    /**
     * A non-empty categoryOverride, or else a pendingIndex of 0 or more, chooses the starting tab
     * through getCurrentCategory; the defaults choose neither.
     */
    public String categoryOverride = null;
    public int pendingIndex = -1;
    /**
     * Index of the current page, used by lifecycle, refresh and scroll calls; set in
     * setupViewPager and by the page listener.
     */
    public int selectedIndex;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (selectedIndex != position) {
                selectedIndex = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createTabPresenter();
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    public void initView(View rootView) {
        setLuckListener(LuckListeners.getLuckView(getHost(), DPLuck.SCENE_NEWS_FEED_TABS));
        tabLayout = (NewsPagerSlidingTab) findView(R.id.ttdp_news_tab_channel);
        viewPager = (NewsViewPager) findView(R.id.ttdp_news_vp_content);
        setupViewPager();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadChannels();
        EventBus.getInstance().register(tabEventListener);
    }

    @Override
    public void onFragmentResume(boolean isViewResume) {
        super.onFragmentResume(isViewResume);
        // Lifecycle is forwarded only to the page at selectedIndex; a null page from the adapter
        // is skipped.
        if (pagerAdapter != null && selectedIndex >= 0) {
            BaseFragment page = pagerAdapter.c(selectedIndex);
            if (page != null) {
                page.onFragmentResume(isViewResume);
            }
        }
    }

    @Override
    public void onFragmentPause(boolean isViewPause) {
        super.onFragmentPause(isViewPause);
        if (pagerAdapter != null && selectedIndex >= 0) {
            BaseFragment page = pagerAdapter.c(selectedIndex);
            if (page != null) {
                page.onFragmentPause(isViewPause);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (newsParams != null) {
            // Releases ads held under the params' hash code; with no params set, nothing is
            // released.
            AdManager.getInstance().release(newsParams.hashCode());
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Removes the listener registered in initData, so relabel events stop reaching this
        // fragment.
        EventBus.getInstance().unregister(tabEventListener);
    }

    @Override
    public void onFragmentInit() {
        super.onFragmentInit();
    }

    @Override
    public void refresh() {
        // Skipped while the host activity is missing or finishing; otherwise selectedIndex is
        // passed to the adapter.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (pagerAdapter != null) {
            pagerAdapter.g(selectedIndex);
        }
    }

    @Override
    public void scrollToTop() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (pagerAdapter != null) {
            pagerAdapter.h(selectedIndex);
        }
    }

    @Override
    public void onChannelsLoaded(boolean local, List list) {

    }

    public final void loadChannels() {
        // Clearing first keeps repeated loads from duplicating channels; without params the empty
        // scene is used.
        channels.clear();
        String scene = newsParams == null ? "" : newsParams.mScene;
        channels.addAll(CategoryMapper.getEnabledItems(scene));
    }

    public final List<com.bytedance.sdk.dp.core.bunews.tab.d_2> buildTabItems() {
        List<com.bytedance.sdk.dp.core.bunews.tab.d_2> tabs = new ArrayList<>();
        // Returns null, not an empty list, when there are no channels; setupViewPager treats both
        // as having no tabs.
        if (channels.isEmpty()) {
            return null;
        }
        for (FeedDetail.FeedSource channel : channels) {
            com.bytedance.sdk.dp.core.bunews.tab.d_2 tab = new com.bytedance.sdk.dp.core.bunews.tab.d_2(new NewsPagerSlidingTab.g_2(channel.getName(), channel.getCategory()));
            // When the personal-recommend setting is 0, a 推荐 tab is relabelled 首页, and when it is
            // 1, a 首页 tab becomes 推荐; other values keep the channel's label.
            if ("推荐".contentEquals(tab.a().b()) && SettingsManager.getInstance().getPersonalRecommend() == 0) {
                tab.a().c("首页");
            }
            if ("首页".contentEquals(tab.a().b()) && SettingsManager.getInstance().getPersonalRecommend() == 1) {
                tab.a().c("推荐");
            }
            tabs.add(tab);
        }
        return tabs;
    }

    public final int findInitialTabIndex() {
        // Falls back to tab 0 when there is no current category, no adapter yet, or the adapter
        // returns a negative index for it.
        if (getCurrentCategory() != null && pagerAdapter != null) {
            int i = indexOfCategory(getCurrentCategory());
            if (i >= 0)
                return i;
        }
        return 0;
    }

    public int indexOfCategory(String category) {
        return pagerAdapter.a(category);
    }

    public void setNewsParams(@NonNull DPWidgetNewsParams params) {
        this.newsParams = params;
    }

    public String getCategoryName(int index) {
        return pagerAdapter.f(index);
    }

    public final int clampOffscreenLimit(int tabsSize) {
        // A positive mOffscreenPageLimit is used, otherwise the tab count, and the result is
        // clamped to 1..tabsSize. For example, a limit of 10 with 4 tabs gives 4, a limit of 2
        // gives 2, and no params with 4 tabs gives 4.
        int limit = (newsParams != null && newsParams.mOffscreenPageLimit > 0) ? newsParams.mOffscreenPageLimit : tabsSize;
        limit = limit < 1 ? 1 : limit;
        limit = limit > tabsSize ? tabsSize : limit;
        return limit;
    }

    public NewsTabPresenter createTabPresenter() {
        return new NewsTabPresenter();
    }

    public void setupViewPager() {
        if (isSupportFragment()) {
            FragmentManager manager = this.supportFragment.getChildFragmentManager();
            pagerAdapter = new com.bytedance.sdk.dp.core.bunews.tab.c_2(getHostActivity(), manager, newsParams);
        } else {
            // Below API 17 platform fragments have no child fragment manager, so the fragment's
            // own manager is used.
            android.app.FragmentManager manager = Build.VERSION.SDK_INT >= 17 ? this.appFragment.getChildFragmentManager() : this.appFragment.getFragmentManager();
            pagerAdapter = new com.bytedance.sdk.dp.core.bunews.tab.c_2(getHostActivity(), manager, newsParams);
        }
        List<com.bytedance.sdk.dp.core.bunews.tab.d_2> tabs = buildTabItems();
        // The adapter is attached and the tab strip configured even with no tabs; only the page
        // limit, tab list and selection are skipped.
        viewPager.setAdapter(pagerAdapter);
        if (tabs != null && !tabs.isEmpty()) {
            viewPager.setOffscreenPageLimit(clampOffscreenLimit(tabs.size()));

            pagerAdapter.b(tabs);
            pagerAdapter.notifyDataSetChanged();

            selectedIndex = findInitialTabIndex();
            // A saved last_selected_item_pos replaces the computed index and is applied without
            // smooth scrolling; otherwise the pager's default scrolling applies.
            if (getArgumentBundle() != null && getArgumentBundle().containsKey("last_selected_item_pos")) {
                selectedIndex = getArgumentBundle().getInt("last_selected_item_pos");
                viewPager.setCurrentItem(selectedIndex, false);
            } else {
                viewPager.setCurrentItem(selectedIndex);
            }
        }

        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        // The configured color string must be one Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        tabLayout.setIndicatorColor(Color.parseColor(SettingsManager.getInstance().getTabIndicatorColor()));
        tabLayout.setIndicatorWidth(DisplayUtils.dpToPx(20.0F));
    }

    public String getCurrentCategory() {
        // Priority: a non-empty categoryOverride, then the category at pendingIndex when it is 0
        // or more, then getDefaultCategory.
        if (!TextUtils.isEmpty(categoryOverride)) {
            return categoryOverride;
        }
        if (pendingIndex >= 0) {
            return getCategoryName(pendingIndex);
        }
        return getDefaultCategory();
    }

    public String getDefaultCategory() {
        return "";
    }

    // Relabels the recommend/home tab when the recommend mode changes
    public EventListener tabEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof PersonalRecommendEvent) {
                if (pagerAdapter == null) {
                    return;
                }
                int recommendIndex = -1;
                // Only the first tab labelled 推荐 or 首页 is touched; with none, or before the
                // adapter exists, the event is ignored. A value of 1 sets 推荐 and any other value
                // sets 首页, then that index is passed to the adapter.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    NewsPagerSlidingTab.g_2 tab = pagerAdapter.a(i);
                    if ("推荐".contentEquals(tab.b()) || "首页".contentEquals(tab.b())) {
                        recommendIndex = i;
                        break;
                    }
                }
                if (recommendIndex < 0) {
                    return;
                }
                int recommendTab = ((PersonalRecommendEvent) event).getValue();
                if (recommendTab == 1) {
                    pagerAdapter.a(recommendIndex).c("推荐");
                    pagerAdapter.g(recommendIndex);
                } else {
                    pagerAdapter.a(recommendIndex).c("首页");
                    pagerAdapter.g(recommendIndex);
                }
            }
        }
    };
}
