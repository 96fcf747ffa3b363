/*
 * Generic web page screen reached through the ARouter path /base/h5. onCreate injects the url and
 * title extras, inflates a layout with a title bar and back button, and makes the status bar
 * transparent with dark icons. It then builds AgentWeb inside the frame container with mostly null
 * hooks plus its own chrome and client middleware. The shown title comes from the route's title
 * when one is given, and otherwise from the page.
 */
package com.dorromex.baselib.base.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.dorromex.baselib.R;

@Route(path = "/base/h5")
public class SimpleWebViewActivity extends BaseAgentWebViewActivity {
    /**
     * Filled from intent extras by ARouter injection; null when not passed.
     */
    @Autowired
    public String url;
    @Autowired
    public String title;
    public FrameLayout frameContainer;

    public ImageView backButton;
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because getUrl and onReceivedTitle read the injected fields.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_lib_activity_webview);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f).init();

        // Must be found before the AgentWeb builder below calls getWebParent, which returns this
        // frame.
        frameContainer = findViewById(R.id.frame_web);
        backButton = findViewById(R.id.img_web_back);
        titleView = findViewById(R.id.tv_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the screen outright rather than stepping back through web history.
                finish();
            }
        });

        //------------【webview】--------------
        if (errorPageConfig == null) {
            // Kept if already set; otherwise the config defaults to AgentWeb's error page layout.
            errorPageConfig = new ActivityErrorPageConfig();
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, -1)
                .setWebChromeClient(null)
                .setWebViewClient(null)
                .setWebView(null)
                .setPermissionInterceptor(null)
                .setWebLayout(null)
                .setAgentWebUIController(null)
                .interceptUnkownUrl()
                .setOpenOtherPageWays(null)
                .useMiddlewareWebChrome(new SimpleMiddlewareWebChrome(this))
                .useMiddlewareWebClient(new SimpleMiddlewareWebClient(this))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setMainFrameErrorView(errorPageConfig.errorLayoutId, errorPageConfig.errorViewId)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }


    @Override
    public @NonNull
    ViewGroup getWebParent() {
        return frameContainer;
    }

    @Override
    public @Nullable
    String getUrl() {
        // Never returns null.
        return url == null ? "" : url;
    }

    @Override
    public void onReceivedTitle(WebView view, String webTitle) {
        // A title passed in the route overrides the page title; with neither, the title view is
        // cleared.
        String curTitle = "";
        if (!TextUtils.isEmpty(title)) {
            curTitle = title;
        } else if (!TextUtils.isEmpty(webTitle)) {
            curTitle = webTitle;
        }
        titleView.setText(curTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
