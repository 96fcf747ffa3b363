/*
 * Tests build entries with entry, group them under a position name with position, and hand them to
 * configure before loading an ad. configure installs the configuration in the NewsManager
 * singleton, so it stays there for later loads until another call replaces it. findText searches a
 * view tree for a label to tap, and RecordingListener turns each callback into a string so a test
 * can compare the whole sequence at once.
 */
package com.brarelor.xhwnl.ads

import adcore.AdListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.NewsManager
import com.brarelor.lib_base.data.ADDataBean

// Ad configuration entries and a listener that records what the dispatchers report
internal fun entry(source: String, key: String?, sort: Int) = ADDataBean.ListAd().apply {
    // The dispatchers try lower sortNum first, as the splash test relies on; every entry gets a
    // 300 by 200 size.
    this.source = source; advertKey = key; sortNum = sort; width = 300; height = 200
}

internal fun position(name: String, vararg ads: ADDataBean.ListAd) = ADDataBean.SplashAndTableAd().apply {
    this.position = name; list = ads.toList()
}

/**
 * A position left null means no ad of that kind is configured.
 */
internal fun configure(splash: ADDataBean.SplashAndTableAd? = null, table: ADDataBean.SplashAndTableAd? = null,
                       template: List<ADDataBean.SplashAndTableAd>? = null) {
    val ad = ADDataBean.Ad().apply { this.splash = splash; this.table = table; this.template = template }
    // The same object goes to both setAd and cacheAd.
    NewsManager.getInstance()!!.setAd(ad)
    NewsManager.getInstance()!!.cacheAd(ad)
}

internal fun View.findText(text: String): TextView? {
    // Depth-first: the view itself is checked first, then its children in index order, and the
    // first match is returned.
    if (this is TextView && this.text == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

internal class RecordingListener : AdListener {
    val events = mutableListOf<String>()
    /**
     * Each callback adds one string; show, click and dismiss carry the message (the network name
     * in these tests), so one list checks both order and source.
     */
    override fun onRenderView(adNativeView: View?) { events += "render" }
    override fun onClick(message: String?) { events += "click $message" }
    override fun onDismiss(message: String?) { events += "dismiss $message" }
    override fun onShow(message: String?) { events += "show $message" }
    override fun onError() { events += "error" }
}
