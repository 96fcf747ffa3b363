package app.webview.events;

/**
 * PageEventListener 页面监听的相关方法
 */
public abstract class PageEventListener {

    /**
     * 页面加载进度触发该方法
     *
     * @param progress 进度
     */
    public void onProgress(int progress) {
    }

    /**
     * 页面开始加载触发该方法
     *
     * @param url 地址
     */
    public void onPageStarted(String url) {
    }

    /**
     * 页面加载出错触发该方法
     *
     * @param url       地址
     * @param errorCode 错误码
     * @param message   错误信息
     */
    public void onError(String url, int errorCode, String message) {
    }

    /**
     * 页面加载完成触发该方法
     *
     * @param url 页面地址
     */
    public void onPageFinished(String url) {
    }

    /**
     * 页面打印日志触发该方法
     *
     * @param message 日志内容
     */
    public void onConsoleMessage(String message) {
    }
}
