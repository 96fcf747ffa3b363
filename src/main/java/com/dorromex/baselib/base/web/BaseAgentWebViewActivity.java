/*
 * Activity base that ties an AgentWeb instance to the activity lifecycle. Subclasses build
 * agentWeb themselves and supply its container through getWebParent. This class then resumes and
 * pauses the WebView, destroys the web lifecycle on exit and offers key presses to the page first.
 * Every hook tolerates agentWeb still being null.
 */
package com.dorromex.baselib.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;

public abstract class BaseAgentWebViewActivity extends BaseNightModeActivity {

    /**
     * Subclasses create it before passing its layout and view ids to AgentWeb's main-frame error
     * view.
     */
    public ActivityErrorPageConfig errorPageConfig;
    public AgentWeb agentWeb;

    public abstract @NonNull
    ViewGroup getWebParent();

    /**
     * Error layout and view id for main-frame errors; the layout defaults to AgentWeb's own error
     * page.
     */
    public static class ActivityErrorPageConfig {
        @LayoutRes
        public int errorLayoutId = R.layout.agentweb_error_page;    //错误布局
        @IdRes
        public int errorViewId = 0;                                 //错误布局中的  id 以便进行操作
    }

    public @Nullable
    String getUrl() {
        return null;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        // The WebView is resumed before the activity's own onResume, and only when the whole chain
        // exists.
        if (agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            agentWeb.getWebCreator().getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty title hook for subclasses to override.
     */
    public void onReceivedTitle(WebView view, String title) {


    }


    @Override
    public void onPause() {
        if (agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            agentWeb.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // Releases the web lifecycle before the activity itself is destroyed.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key the activity never sees it; otherwise the normal activity
        // handling applies.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
