/*
 * Builds the home screen around a bottom navigation bar whose five tabs are created in code, with
 * each tab switch handed to MainPresenter and reported as an analytics event. Other code can
 * switch tabs by posting a TabSwitchEvent on AppEventBus, and one event key starts the
 * location-permission flow instead. onCreate sets things up in a fixed order, and onDestroy undoes
 * it: it unsubscribes, cancels the delayed table ad, clears compositeDisposable and stops
 * location.
 */
package com.fennovel.kmwnl.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.baselib.base.mvp.BaseMVPActivity;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import f8.TabSwitchEvent;

import g8.MainPresenter;
import g8.MainView;

import java.util.HashMap;
import java.util.Map;

import na.AppEventBus;
import na.AppLogger;

import p9.TableAdLoader;

import s9.AdLoadListener;
import s9.AdRequest;

import tb.EventConsumer;

import rb.ResourceHolder;

import u9.AdManager;

import w8.PrefsManager;

import ea.DrawableFactory;

@Route(path = "/wnl/homepage")
public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {

    /**
     * Set in bindViews and used by initTabs, onResume and the event callback, so bindViews has to
     * run first.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Holds what onCreate creates, such as the DrawableFactory result, so onDestroy can release it
     * with one clear() call.
     */
    public ResourceHolder compositeDisposable;
    /**
     * Time in milliseconds of the last back press that did not finish the activity. It starts at
     * 0, so the first press is always outside the two-second window.
     */
    public long lastBackPressTime;  // 上一次点击返回键的时间

    /**
     * The launcher is registered as a field because a result launcher must be registered before
     * the activity starts. Results go to onPermissionResult.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = //定位
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionResult);


    /**
     * This Handler is bound to the thread that creates the activity, so loadAdRunnable runs on the
     * main thread.
     */
    public final Handler handler = new Handler();
    public TableAdLoader adManager;

    /**
     * scheduleAd posts this once. It lazily creates the loader, asks for the "table" slot with
     * this activity as context, and ignores every callback.
     */
    public final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (adManager == null) {
                adManager = new TableAdLoader();
            }
            AdRequest request = new AdRequest.AdRequestBuilder()
                    .slot("table")
                    .build();
            adManager.load(MainActivity.this, request, new AdLoadListener() {
                @Override
                public void onAdLoaded(String tag) {
                }

                @Override
                public void onAdShown(View view) {
                }

                @Override
                public void onAdClicked(String tag) {
                }

                @Override
                public void onAdClosed(String tag) {
                }

                @Override
                public void onError() {
                }
            });
        }
    };

    /**
     * bindViews must come before initTabs. initTabs selects the calendar tab, so that first
     * selection goes through onTabSelected. Location starts here only if fine location is already
     * granted; startup never asks for permission.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        compositeDisposable = new ResourceHolder();
        bindViews();
        initTabs();
        observeTabEvents();
        scheduleAd();
        compositeDisposable.add(DrawableFactory.create(this, 0, 5));

        // The launching intent goes to the presenter here, and later intents go there through
        // onNewIntent.
        if (mPresenter != null) {
            mPresenter.handleIntent(getIntent());
        }
        if (ContextCompat.checkSelfPermission(this
                , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PrefsManager.getInstance().startLocation(this);
        }
    }


    /**
     * The bus subscription and the pending ad runnable are removed before super.onDestroy, so
     * neither can reach the activity after it is torn down.
     */
    @Override
    public void onDestroy() {
        AppEventBus.getInstance().unsubscribe(MainActivity.this);
        handler.removeCallbacks(loadAdRunnable);
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
        PrefsManager.getInstance().stopLocation(this);
        PrefsManager.getInstance().release();
    }


    /**
     * Example: a press at 10000 saves 10000. A press at 11500 gives 1500 < 2000 and finishes. A
     * press at 12500 instead gives 2500 and only saves the new time. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    this.finish();
                } else {
                    AppLogger.log("再按一次返回键退出应用");
                    lastBackPressTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPresenter != null) {
            mPresenter.handleIntent(intent);
        }
    }

    /**
     * Checked on every resume, not once in initTabs. The video tab is shown only when the
     * AdManager flag and the SDK init result are both true.
     */
    @Override
    public void onResume() {
        super.onResume();
        bottomNavigation.getMenu().findItem(R.id.tab_video_ad).setVisible(AdManager.getInstance().isVideoAdEnabled() && TTAdSdk.isInitSuccess());
    }

    @Override
    public int getContainerId() {
        return R.id.frame_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Tint is cleared so the selector drawables keep their own colours. Every item uses order 0,
     * so the items appear in the order they are added.
     */
    public final void initTabs() {
        bottomNavigation.setItemIconTintList(null);

        bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "日历");
        bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);

        bottomNavigation.getMenu().add(0, R.id.tab_id_almanac, 0, "黄历");
        bottomNavigation.getMenu().findItem(R.id.tab_id_almanac).setIcon(R.drawable.selector_tab_almanac);

        bottomNavigation.getMenu().add(0, R.id.tab_id_yun, 0, "运势");
        bottomNavigation.getMenu().findItem(R.id.tab_id_yun).setIcon(R.drawable.selector_tab_news);

        bottomNavigation.getMenu().add(0, R.id.tab_video_ad, 0, "好看");
        bottomNavigation.getMenu().findItem(R.id.tab_video_ad).setIcon(R.drawable.calendar_tabselector_video);

        bottomNavigation.getMenu().add(0, R.id.tab_id_mine, 0, "工具箱");
        bottomNavigation.getMenu().findItem(R.id.tab_id_mine).setIcon(R.drawable.selector_tab_mine);

        // The listener is attached before setSelectedItemId, so the initial calendar selection
        // reaches the presenter.
        bottomNavigation.setOnNavigationItemSelectedListener(this::onTabSelected);
        bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
    }

    public final void bindViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation_main);
    }

    /**
     * Maps string keys to menu ids. "tab_weather" has no tab and starts the location flow instead.
     * A null event or an unknown key does nothing.
     */
    public final void observeTabEvents() {
        AppEventBus.getInstance().subscribe(MainActivity.this, TabSwitchEvent.class, new EventConsumer<TabSwitchEvent>() {
            @Override
            public void accept(TabSwitchEvent send) {
                if (send != null) {
                    switch (send.tab) {
                        case "tab_calendar":
                            bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
                            break;
                        case "tab_almanac":
                            bottomNavigation.setSelectedItemId(R.id.tab_id_almanac);
                            break;
                        case "tab_mine":
                            bottomNavigation.setSelectedItemId(R.id.tab_id_mine);
                            break;
                        case "tab_to_yun":
                            bottomNavigation.setSelectedItemId(R.id.tab_id_yun);
                            break;
                        case "tab_video_ad":
                            bottomNavigation.setSelectedItemId(R.id.tab_video_ad);
                            break;
                        case "tab_weather":
                            requestLocationPermission();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Nothing is scheduled without a table-ad config. getIntervalTime is the postDelayed delay in
     * milliseconds, so 3000 requests the ad three seconds after onCreate.
     */
    public final void scheduleAd() {
        ADDataBean.SplashAndTableAd tableAd = AdManager.getInstance().getTableAd("table");
        if (tableAd != null) {
            handler.postDelayed(loadAdRunnable, tableAd.getIntervalTime());
        }
    }

    /**
     * Always returns true, so the item is highlighted even when mPresenter is null; in that case
     * there is no switch and no event. An id that is not matched sends the "id_tab" event with an
     * empty map.
     */
    private boolean onTabSelected(MenuItem item) {
        if (mPresenter != null) {
            mPresenter.switchTab(getSupportFragmentManager(), item.getItemId());

            Map<String, String> value = new HashMap<>();
            switch (item.getItemId()) {
                case R.id.tab_id_calendar:
                    value.put("tab", "首页");
                    break;
                case R.id.tab_id_almanac:
                    value.put("tab", "黄历");
                    break;
                case R.id.tab_id_yun:
                    value.put("tab", "运势");
                    break;
                case R.id.tab_video_ad:
                    value.put("tab", "短视频");
                    break;
                case R.id.tab_id_mine:
                    value.put("tab", "我的");
                    break;
            }
            //友盟事件自定义埋点
            MobclickAgent.onEvent(this, "id_tab", value);
        }
        return true;
    }

    /**
     * Starts location at once if fine location is already granted. Otherwise it asks for fine and
     * coarse together and leaves the start to onPermissionResult.
     */
    public final void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this
                    , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                PrefsManager.getInstance().startLocation(MainActivity.this);
            } else {
                permissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            }
        } else {
            if (ContextCompat.checkSelfPermission(MainActivity.this
                    , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                PrefsManager.getInstance().startLocation(MainActivity.this);
            } else {
                permissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            }
        }
    }

    /**
     * Only the fine-location entry counts. A null map or a missing entry does nothing, and a grant
     * of coarse location alone does not start location.
     */
    private void onPermissionResult(Map<String,Boolean> result) {
        if (result != null) {
            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                if (result.get(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PrefsManager.getInstance().startLocation(MainActivity.this);
                }
            }
        }
    }
}
