/*
 * Builds the settings screen. It shows a red status bar, a title, a version label, rows that open
 * the user terms, privacy agreement and feedback pages through ARouter, and a switch bound to
 * PushPreferences. onCreate looks up every view before bindListeners and initVersionAndPush, which
 * both use them. The switch state is read from the stored preference at start and written back on
 * each toggle. Quick taps on the logo are counted in order to log the app's version name and code,
 * and onDestroy clears the ResourceHolder that the version row fills.
 */
package com.fennovel.kmwnl.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.AppContext;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.baselib.widget.SwitchView;
import com.brarelor.xhwnl.R;

import common.AppLogger;
import common.ColorResolver;
import common.ContextInfo;
import drawable.DrawableFactory;
import holder.ResourceHolder;
import push.PushPreferences;

@Route(path = "/wnl/setting")
public class SettingsActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleText;
    public TextView versionText;
    public RelativeLayout versionLayout;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout privacyAgreementLayout;
    public RelativeLayout feedbackLayout;
    public ImageView logoImage;
    public SwitchView pushSwitch;

    /**
     * logoClickCount and lastLogoClickTime carry the tap streak from one logo click to the next;
     * they last only as long as this activity.
     */
    public int logoClickCount;
    public long lastLogoClickTime;

    /**
     * Created in onCreate. The version row hands it a drawable on each tap, and onDestroy clears
     * it.
     */
    public ResourceHolder helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        helper = new ResourceHolder();
        // The status bar strip gets the app's red colour.
        setStatusBar(findViewById(R.id.vSetting_status), R.color.wnl_app_red);

        backButton = findViewById(R.id.img_weather_title_back);
        titleText = findViewById(R.id.tv_weather_title_txt);
        versionText = findViewById(R.id.tv_version_name);
        versionLayout = findViewById(R.id.rel_version);
        userAgreementLayout = findViewById(R.id.rel_user_agreement);
        privacyAgreementLayout = findViewById(R.id.rel_privacy_agreement);
        feedbackLayout = findViewById(R.id.rel_feed_back);
        logoImage = findViewById(R.id.img_logo);
        pushSwitch = findViewById(R.id.switch_push);

        titleText.setText("设置");
        bindListeners();
        initVersionAndPush();
    }

    public final void setStatusBar(View statusBar, int resId) {
        ImmersionBar.with(this)
                .statusBarView(statusBar)
                .statusBarColor(resId)
                .statusBarDarkFont(false)
                .statusBarAlpha(0)
                .init();
    }

    public final void initVersionAndPush() {
        // The label is set from a fixed string, while the logo taps read the installed version
        // name and code.
        versionText.setText("1.0.3");
        if (PushPreferences.getInstance().isPushEnabled()) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
    }

    public final void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new drawable from the resolved red colour and the value 5,
                // then passes it to helper.
                helper.setDrawable(DrawableFactory.create(SettingsActivity.this, ColorResolver.resolve(R.color.wnl_app_red), 5));
            }
        });
        userAgreementLayout.setOnClickListener(SettingsActivity::openUserTerms);
        privacyAgreementLayout.setOnClickListener(SettingsActivity::openAgreement);
        feedbackLayout.setOnClickListener(SettingsActivity::openFeedback);
        // Each callback sets the switch state and then saves the preference, so the next onCreate
        // shows the same state.
        pushSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onSwitchedOn(SwitchView switchView) {
                pushSwitch.setChecked(true);
                PushPreferences.getInstance().enablePush();
            }

            @Override
            public void onSwitchedOff(SwitchView switchView) {
                pushSwitch.setChecked(false);
                PushPreferences.getInstance().disablePush();
            }
        });
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps more than 500 ms apart restart the count; ten quick taps report version name and code
                long time = System.currentTimeMillis();
                // The very first tap sees lastLogoClickTime 0 and counts 1, so nine more taps,
                // each within 500 ms, reach 10 and log. A gap over 500 ms sets the count to 0, not
                // 1, so after a pause ten further quick taps are needed. Once the count reaches
                // 10, every later quick tap logs again.
                if (lastLogoClickTime != 0 && time - lastLogoClickTime > 500) {
                    logoClickCount = 0;
                } else {
                    logoClickCount++;
                }
                lastLogoClickTime = System.currentTimeMillis();
                if (logoClickCount >= 10) {
                    AppLogger.log(ContextInfo.getVersionName(AppContext.get()) + ":" + ContextInfo.getVersionCode(AppContext.get()));
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Static so it can serve as a method-reference listener; the view argument is unused. Both
     * agreement rows open the /base/h5 route with a page address in the "url" extra.
     */
    public static void openUserTerms(View view) {
        ARouter.getInstance()
                .build("/base/h5")
                .withString("url", "http://www.calendar.example/user.html")
                .navigation();
    }

    public static void openAgreement(View view) {
        ARouter.getInstance()
                .build("/base/h5")
                .withString("url", "http://www.calendar.example/agreement.html")
                .navigation();
    }

    /**
     * Opens the /base/feedback route, passing the same "url" extra as the privacy row.
     */
    public static void openFeedback(View view) {
        ARouter.getInstance()
                .build("/base/feedback")
                .withString("url", "http://www.calendar.example/agreement.html")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is null only if onCreate stopped before creating it.
        if (helper != null) {
            helper.clear();
        }
    }
}
