/*
 * Hosts a WebView screen, opened through the "/base/h5" route, with a title bar, back and close
 * buttons, a progress bar and an optional share button. onCreate injects the route extras into the
 * annotated fields, picks the start address into currentUrl and hands setup to WebViewSetup, which
 * loads that address and attaches the inner WebViewClientImpl and WebChromeClientImpl. Those
 * clients write back into the activity: the favicon feeds sharing, the page title fills the title
 * bar when none was passed, and file picks travel through fileChooser to onFileChosen. Share
 * results arrive as events and are shown as toasts.
 */
package com.brarelor.module_basis.ui.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_basis.databinding.ActivityWebBinding

import app.common.InsetsListeners
import app.common.Logger2
import app.common.ToastHelper
import app.wechat.share.ShareEvent
import app.wechat.share.ShareRequest
import app.wechat.share.ShareType
import app.wechat.share.WXApiManager

import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
@Route(path = "/base/h5")
class WebActivity : BaseActivity() {

    /**
     * These fields are filled by ARouter injection in onCreate, and a missing extra leaves the
     * defaults shown here.
     */
    @JvmField @Autowired(name = "url")       var url: String? = null
    @JvmField @Autowired(name = "title")     var title: String? = null
    @JvmField @Autowired(name = "content")   var content: String? = null
    @JvmField @Autowired(name = "isOpenShare") var openShare: Boolean = false

    lateinit var binding: ActivityWebBinding

    /**
     * Holds the page's pending file-input callback from onShowFileChooser until onFileChosen
     * answers and clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Latest favicon reported by the page, reused as the share thumbnail.
     */
    private var icon: Bitmap? = null
    /**
     * Start address; onPageStarted compares each loading URL with it to decide whether the close
     * button appears.
     */
    var currentUrl: String = ""

    // Registered with the activity, before it starts, as activity results require
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onFileChosen(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the fields below are read, or url, title, content and
        // openShare still hold their defaults.
        ARouter.getInstance().inject(this)
        WXApiManager.init(this)
        // Lets content draw behind the system bars, while the status bar scrim receives the insets
        // through InsetsListeners.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBarScrim.setOnApplyWindowInsetsListener(InsetsListeners)

        // A raw "url" extra wins, then the injected url, then an empty string, so currentUrl is
        // never null.
        currentUrl = intent.getStringExtra("url") ?: url ?: ""

        binding.ivWebBack.setOnClickListener { onBackClicked(it) }
        if (!title.isNullOrEmpty()) binding.tvWebTitle.text = title
        binding.ivWebShare.visibility = if (openShare) View.VISIBLE else View.GONE
        binding.tvWebClose.setOnClickListener { onCloseClicked(it) }
        binding.ivWebShare.setOnClickListener { onShareClicked(it) }

        // Setup runs after the binding above exists, because WebViewSetup reads binding.webview
        // and currentUrl.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                WebViewSetup(this@WebActivity)
            }
        }

        WXApiManager.observeEvents("WXEntryActivity").observe(this) { event ->
            onShareEvent(event)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed while the binding is still reachable, before the activity's own
        // teardown.
        binding.webview.destroy()
        super.onDestroy()
    }

    /**
     * Steps back in the page history when there is one and otherwise closes the screen;
     * onBackPressed does the same for the system back key.
     */
    fun onBackClicked(v: View) {
        if (binding.webview.canGoBack()) binding.webview.goBack() else finish()
    }

    fun onCloseClicked(v: View) = finish()

    /**
     * Shares the injected url rather than the page currently shown, and only when url, title and
     * content are all non-empty; otherwise the tap does nothing.
     */
    fun onShareClicked(v: View) {
        val u = url; val t = title; val d = content
        if (!u.isNullOrEmpty() && !t.isNullOrEmpty() && !d.isNullOrEmpty()) {
            val builder = ShareRequest.Builder()
            builder.type = ShareType.Webpage
            builder.url = u; builder.title = t; builder.description = d
            // If a favicon has arrived, it is scaled to 80 by 80 pixels for the thumbnail.
            icon?.let { builder.thumbnail = Bitmap.createScaledBitmap(it, 80, 80, true) }
            builder.build().execute()
        }
    }

    private fun onShareEvent(event: ShareEvent) {
        // Each outcome, whether success, message or failure, is shown as a toast with the event's
        // text.
        when (event) {
            is ShareEvent.Success -> ToastHelper.show(this@WebActivity, event.message)
            is ShareEvent.Message2   -> ToastHelper.show(this@WebActivity, event.message)
            is ShareEvent.Failure -> ToastHelper.show(this@WebActivity, event.message)
        }
    }

    override fun onBackPressed() {
        if (binding.webview.canGoBack()) binding.webview.goBack()
        else super.onBackPressed()
    }

    // -- WebViewClient implementation --

    inner class WebViewClientImpl : WebViewClient() {
        /**
         * Lets the script-redirect branch below run only once per client instance.
         */
        private var htmlLoaded = true
        /**
         * Origin of the last intercepted http(s) navigation, sent as Referer for wx.tenpay.com
         * pages.
         */
        private var referer: String = ""

        /**
         * Any certificate error cancels that load, so the page is not shown.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(webView: WebView?, url: String?, icon: Bitmap?) {
            super.onPageStarted(webView, url, icon)
            Logger2.debug("onPageStarted:  $url")
            binding.tvWebClose.visibility = if (url != currentUrl) View.VISIBLE else View.GONE
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        /**
         * Returning true means the request was loaded here or handed to another app. False leaves
         * the WebView to load it itself, which also happens for other schemes, a null request and
         * any exception.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Logger2.debug("shouldOverrideUrlLoading2:  " + request?.url)
            try {
                if (request != null) {
                    if (request.url.toString().startsWith("http://") || request.url.toString().startsWith("https://")) {
                        // wx.tenpay.com pages are loaded with the last page origin as Referer
                        if (request.url.toString().contains("wx.tenpay.com")) {
                            val systemVersion = Build.VERSION.RELEASE
                            // On Android releases other than 4.4.3 and 4.4.4, the page is reloaded
                            // with a Referer header. On those two releases, a small HTML page with
                            // the referer as its base URL redirects by script instead.
                            if (!(systemVersion == "4.4.3" || systemVersion == "4.4.4")) {
                                val extraHeaders: MutableMap<String, String> = HashMap(1)
                                extraHeaders["Referer"] = referer
                                view?.loadUrl(request.url.toString(), extraHeaders)
                                return true
                            } else {
                                if (htmlLoaded) {
                                    val html = "<script>window.location.href=\"${request.url}\";</script>"
                                    view?.loadDataWithBaseURL(referer, html, "text/html", "utf-8", null)
                                    htmlLoaded = false
                                }
                                // False lets the WebView continue this request itself, both when
                                // the script page was just loaded and on later requests.
                                return false
                            }
                        }
                        referer = request.url.scheme + "://" + request.url.host
                        Logger2.debug("web  ;;;;       =========   $referer")
                        view?.loadUrl(request.url.toString())
                        return true
                    } else if (request.url.toString().startsWith("weixin://") || request.url.toString().startsWith("alipays://")) {
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = request.url
                        }
                        startActivity(intent)
                        return true
                    }
                }
            } catch (e: Exception) {
                Logger2.debug("shouldOverrideUrlLoading2:  " + e.message)
                return false
            }
            return false
        }
    }

    // -- WebChromeClient implementation --

    inner class WebChromeClientImpl : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Stored on the activity so onFileChosen can answer it after the picker returns.
            this@WebActivity.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // Offers any openable file of any type.
                type = "*/*"
            }
            fileChooser.launch(Intent.createChooser(intent, "File Browser"))
            return true
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            super.onReceivedIcon(view, icon)
            this@WebActivity.icon = icon
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // For example, a report of 40 shows the bar at 40, a report of 100 hides it, and the
            // next load's first report below 100 shows it again.
            if (newProgress == 100) {
                binding.progressWeb.visibility = View.GONE
            } else {
                if (binding.progressWeb.visibility == View.GONE) binding.progressWeb.visibility = View.VISIBLE
                binding.progressWeb.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is used only when no title extra was given, so a caller's title is
            // never overwritten.
            if (this@WebActivity.title.isNullOrEmpty()) binding.tvWebTitle.text = title
        }

    }

    private fun onFileChosen(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled pick carries no data, so null is passed to tell the WebView that no file was
        // chosen; the callback is then dropped so it is answered only once.
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        filePathCallback = null
    }
}
