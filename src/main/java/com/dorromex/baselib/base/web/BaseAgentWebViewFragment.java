/*
 * Fragment base that builds and runs an AgentWeb page from overridable hooks. Each getter returns
 * a default, mostly null, and loadWeb feeds them all into one AgentWeb builder chain and then
 * loads getUrl. The build happens in onActivityCreated, after onCreateView has run initViews, so a
 * subclass can return a view found there from getWebParent. The lifecycle overrides then resume,
 * pause and destroy the page through the agentWeb field, which stays null until loading runs.
 */
package com.dorromex.baselib.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.R;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dorromex.baselib.base.BaseFragment;

public abstract class BaseAgentWebViewFragment extends BaseFragment {

    /**
     * Created on first use by getErrorPageConfig; a subclass may assign its own earlier.
     */
    public FragmentErrorPageConfig errorPageConfig;
    /**
     * Set by loadWeb and null before onActivityCreated, so the lifecycle methods check it.
     */
    public AgentWeb agentWeb;

    public @NonNull
    abstract ViewGroup getWebParent();

    public @Nullable
    WebView getWebView2() {
        return null;
    }

    public @Nullable
    WebChromeClient getWebChromeClient() {
        return null;
    }

    public @Nullable
    WebViewClient getWebViewClient() {
        return null;
    }

    public @Nullable
    DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    public @Nullable
    IAgentWebSettings getWebSettings() {
        // Unlike the other hooks, this one returns a settings instance rather than null.
        return AbsAgentWebSettings.getInstance();
    }

    public @Nullable
    String getUrl() {
        return null;
    }

    public @Nullable
    IWebLayout getWebLayout() {
        return null;
    }

    public @Nullable
    PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    public @Nullable
    AgentWebUIControllerImplBase getUIController() {
        return null;
    }

    public @NonNull
    FragmentErrorPageConfig getErrorPageConfig() {
        // Created lazily, so a config set by a subclass before loading is kept.
        if (errorPageConfig == null) {
            errorPageConfig = new FragmentErrorPageConfig();
        }
        return errorPageConfig;
    }

    public static class FragmentErrorPageConfig {
        @LayoutRes
        public int errorLayoutId = R.layout.agentweb_error_page;    //错误布局
        @IdRes
        public int errorViewId = 0;                                 //错误布局中的  id 以便进行操作
    }

    public @ColorInt
    int getIndicatorColor() {
        // Minus one goes straight to useDefaultIndicator, for both color and height.
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    public @NonNull
    MiddlewareWebChromeBase getChromeMiddleware() {
        return new MiddlewareWebChromeBase() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Keeps the base behaviour and then notifies the subclass through
                // onReceivedTitle2, which receives neither the view nor the title.
                super.onReceivedTitle(view, title);
                onReceivedTitle2();
            }

        };
    }

    /**
     * Empty by default; runs on every title the page reports.
     */
    public void onReceivedTitle2() {

    }

    public @NonNull
    MiddlewareWebClientBase getClientMiddleware() {
        // Empty middleware with no overrides.
        return new MiddlewareWebClientBase() {

        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view that getWebParent returns already exists.
        loadWeb();
    }

    public void loadWeb() {
        // Read once here, so later changes to the config do not affect this page.
        FragmentErrorPageConfig errorPageConfig2 = getErrorPageConfig();
        // Layout params of -1 are MATCH_PARENT, so the page fills its parent; each hook above is
        // read once, in this order, and the page then loads getUrl, which is null by default.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView2())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getUIController())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .useMiddlewareWebChrome(getChromeMiddleware())
                .useMiddlewareWebClient(getClientMiddleware())
                .setAgentWebWebSettings(getWebSettings())
                .setMainFrameErrorView(errorPageConfig2.errorLayoutId, errorPageConfig2.errorViewId)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // Web lifecycle released before the fragment's own destroy.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            // Resumed only when the AgentWeb, its creator and its WebView all exist.
            agentWeb.getWebCreator().getWebView().onResume();
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {

        if (agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            // Paused before the fragment's own pause, with the same null checks as onResume.
            agentWeb.getWebCreator().getWebView().onPause();
        }

        super.onPause();
    }
}
