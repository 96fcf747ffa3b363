// Stands in for AgentWeb (com.just.agentweb), the web view wrapper no registry serves: a plain WebView
// in the given parent that loads the url, takes the page's title through the chrome middleware and
// steps back through the page history on the back key.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(WebView webView) {
        this.webView = webView;
        this.webCreator = new WebCreator(webView);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** The back key goes one page back while the page history allows it. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private MiddlewareWebChromeBase chromeMiddleware;
        private MiddlewareWebClientBase clientMiddleware;
        private IAgentWebSettings settings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress bar is drawn over the page. */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * This setter and the ones after it, down to setOpenOtherPageWays, ignore their arguments
         * here, while AgentWeb applies them to the web view it builds.
         */
        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.chromeMiddleware = middleware;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.clientMiddleware = middleware;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Main-frame errors show the WebView's own error page. */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickViewId) {
            return this;
        }

        /**
         * The security type is ignored here, unlike AgentWeb, which uses it to check the
         * JavaScript interfaces it injects.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(activity);
            if (settings != null) {
                settings.toSetting(view);
            }
            if (chromeMiddleware != null) {
                chromeMiddleware.next = chromeClient;
                view.setWebChromeClient(chromeMiddleware);
            } else if (chromeClient != null) {
                view.setWebChromeClient(chromeClient);
            }
            // A client middleware takes the place of any client given to setWebViewClient.
            // AgentWeb's middleware instead passes calls on to that client.
            if (clientMiddleware != null) {
                view.setWebViewClient(clientMiddleware);
            } else {
                view.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            }
            if (parent != null) {
                parent.addView(view, layoutParams);
            }
            return new PreAgentWeb(new AgentWeb(view));
        }
    }
}
