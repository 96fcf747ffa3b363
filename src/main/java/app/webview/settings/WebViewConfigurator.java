/*
 * Collects WebView options in public flags, set directly or through chaining setters, and writes
 * them into a WebView's WebSettings when apply is called. apply first tags the user agent, then
 * stops if the view is null or the weakly held Context is gone. Otherwise it removes system
 * JavaScript interfaces, enables JavaScript and media playback, and pushes the zoom, viewport,
 * storage, image, file-access and layer choices. Many of these calls sit in their own try blocks,
 * so one failure leaves the later steps running.
 */
package app.webview.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.support.DisplayUtils;
import app.support.Logger2;

public class WebViewConfigurator {

    /**
     * Defaults turn zoom, wide viewport, DOM storage, image loading and hardware acceleration on,
     * and file access off.
     */
    public boolean zoomEnabled = true;
    public boolean useWideViewPort = true;
    public boolean domStorageEnabled = true;
    public boolean allowFileAccess = false;
    public boolean loadImages = true;
    public boolean hardwareAccelerated = true;
    /**
     * Held weakly so the configurator does not keep the Context alive; apply does nothing further
     * once it is cleared.
     */
    public WeakReference<android.content.Context> context;
    /**
     * When true, apply skips the DisplayUtils.blockWebViewLongClick step at its end.
     */
    public boolean skipBridgeCleanup = false;

    public WebViewConfigurator(android.content.Context context) {
        this.context = new WeakReference<>(context);
    }

    public static WebViewConfigurator create(android.content.Context context) {
        return new WebViewConfigurator(context);
    }

    /**
     * 设置是否开启硬件加速
     *
     * @param accelerated 是否开启硬件加速
     * @return 返回当前WebViewConfigurator对象
     */
    public WebViewConfigurator setHardwareAccelerated(boolean accelerated) {
        hardwareAccelerated = accelerated;
        return this;
    }

    /**
     * 开启浏览器的媒体播放功能
     *
     * @param settings settings
     */
    public final void enableMediaPlayback(WebSettings settings) {
        try {
            // On API 17 and later, media may start without a user gesture; a null settings object
            // throws here and is only logged.
            if (Build.VERSION.SDK_INT >= 17) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable e) {
            Logger2.log(e.toString());
        }
    }

    /**
     * Apply 方法
     * 应用WebSettings配置到指定的WebView。
     *
     * @param webView 要应用WebSettings配置的WebView。
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void apply(WebView webView) {
        // 在WebView中应用WebSettings配置
        // 追加用户代理字符串
        appendUserAgent(webView);
        // WebView为null或Context已被回收时不做配置
        if (webView == null || context.get() == null) {
            // The user agent is already tagged at this point, because appendUserAgent ran before
            // this check.
            return;
        }

        // 移除WebView上的几个系统JavaScript接口
        removeJsInterfaces(webView);
        WebSettings settings = webView.getSettings();
        // 启用WebView中的媒体播放
        enableMediaPlayback(settings);
        // 检查WebSettings是否为null
        if (settings == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, mixed HTTP content on HTTPS pages follows the platform
                // compatibility mode rather than being always blocked or always allowed.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Throwable ignored) {
        }
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }
        try {
            // 设置WebView缩放控制
            if (zoomEnabled) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
            } else {
                // With zoom off, only zoom support is cleared; built-in zoom controls keep their
                // current value.
                settings.setSupportZoom(false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(useWideViewPort);
        settings.setDomStorageEnabled(domStorageEnabled);
        // Takes the inverse of loadImages, so the default true leaves network images unblocked.
        settings.setBlockNetworkImage(!loadImages);
        // allowFileAccess also drives file-URL access and universal access from file URLs on API
        // 16 and later, so all three stay in step.
        settings.setAllowFileAccess(allowFileAccess);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowFileAccessFromFileURLs(allowFileAccess);
                settings.setAllowUniversalAccessFromFileURLs(allowFileAccess);
            }
        } catch (Throwable ignored) {
        }

        try {
            settings.setSavePassword(false);
        } catch (Throwable ignored) {
        }
        // Cases: acceleration off on API 11+ gives no layer; acceleration on at API 16+ gives a
        // hardware layer; acceleration on at API 11 to 15 leaves the layer type unchanged.
        try {
            // 设置WebView硬件加速
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (!skipBridgeCleanup) {
                DisplayUtils.blockWebViewLongClick(webView);
                DisplayUtils.blockWebViewLongClick(webView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 设置是否开启缩放功能
     *
     * @param zoomEnabled 是否开启缩放功能
     * @return 返回当前WebViewConfigurator对象
     */
    public WebViewConfigurator setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    /**
     * 在WebView中追加用户代理字符串。
     *
     * @param webView 要追加用户代理字符串的WebView。
     */
    public final void appendUserAgent(WebView webView) {
        // 获取给定WebView的WebSettings对象
        if (webView == null || webView.getSettings() == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // 获取现有的用户代理
        String userAgent = webSettings.getUserAgentString();
        // A null or empty agent becomes empty, so the result is only the leading space and suffix;
        // each call appends again, so applying twice repeats the suffix.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }
        // 追加自定义用户代理
        userAgent += " dpsdk/2.9.1.8";
        // 设置新的用户代理
        webSettings.setUserAgentString(userAgent);
    }

    /**
     * 移除WebView上的 searchBoxJavaBridge_、accessibility 和 accessibilityTraversal 这几个JavaScript接口。
     *
     * @param webView WebView实例
     */
    public final void removeJsInterfaces(WebView webView) {
        // From apply, webView is already known to be non-null here; any failure is logged, not
        // rethrown.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable e) {
            Logger2.log(e.toString());
        }
    }
}
