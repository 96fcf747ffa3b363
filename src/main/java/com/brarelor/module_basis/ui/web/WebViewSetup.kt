/*
 * Configures the activity's WebView for script-driven pages and starts loading. It turns on
 * JavaScript, DOM storage, zoom and a wide viewport, and stops file-URL pages from reading other
 * files or origins. It then hands downloads to an external viewer, loads currentUrl and attaches
 * the activity's client classes.
 */
package com.brarelor.module_basis.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebSettings

internal suspend fun WebViewSetup(activity: WebActivity) {
    val settings = activity.binding.webview.settings
    settings.javaScriptEnabled = true
    settings.setSupportZoom(true)
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowFileAccess = true
    settings.defaultTextEncodingName = "UTF-8"
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
    settings.builtInZoomControls = false
    settings.domStorageEnabled = true
    settings.loadsImagesAutomatically = true
    activity.binding.webview.isVerticalScrollBarEnabled = false
    settings.allowFileAccessFromFileURLs = false
    settings.allowUniversalAccessFromFileURLs = false
    // Compatibility mode lets a secure page load some insecure content, with the WebView deciding
    // which.
    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    // Downloads are not saved here; each download URL is opened with ACTION_VIEW so that another
    // app handles it.
    activity.binding.webview.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        val uri = Uri.parse(url)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    })
    activity.binding.webview.loadUrl(activity.currentUrl)
    activity.binding.webview.requestFocusFromTouch()
    activity.binding.webview.webViewClient = activity.WebViewClientImpl()
    activity.binding.webview.webChromeClient = activity.WebChromeClientImpl()
}
