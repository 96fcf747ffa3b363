package app.ad

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.base.BaseApplication
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.FuncBean
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Dispatches ad and function-entry clicks to an in-app route, a web page or a deep link,
 * depending on the item's type.
 */
class AdClickHandler {
    companion object {
        @Volatile
        private var instance: AdClickHandler? = null

        fun getInstance(): AdClickHandler? {
            // The outer check skips locking once the handler exists, and the inner check stops a
            // thread that waited on the lock from creating a second instance.
            if (instance == null) {
                synchronized(AdClickHandler::class.java) {
                    if (instance == null) {
                        instance = AdClickHandler()
                    }
                }
            }
            return instance
        }
    }

    fun handleAd(ad: ADDataBean.InnerListAd?) {
        if (ad == null) return

        val type = ad.type
        val url = ad.url
        val title = ad.title

        // Items with no type or no url are dropped silently, so every branch below can rely on a
        // non-empty url.
        if (TextUtils.isEmpty(type)) return
        if (TextUtils.isEmpty(url)) return

        // "h5" opens the web route with sharing on and the description as share content,
        // "h5_no_share" passes only url and title, "app" uses url itself as the route path, and
        // unknown types do nothing.
        when (type) {
            "h5" -> ARouter.getInstance().build("/base/h5")
                .withString("url", url)
                .withString("title", title)
                .withString("content", ad.desc)
                .withBoolean("isOpenShare", true)
                .navigation()

            "h5_no_share" -> ARouter.getInstance().build("/base/h5")
                .withString("url", url)
                .withString("title", title)
                .navigation()

            "download" -> {

            }

            "app" -> ARouter.getInstance().build(url).navigation()

            "deeplink" -> {
                // If no activity can handle the link, startActivity throws and the catch shows the
                // same url in the web page instead.
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    // The new-task flag is needed because the start comes from the application
                    // context, which has no activity task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getInstance().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Fall back to opening the link in the in-app web page
                    ARouter.getInstance().build("/base/h5")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation()
                }
            }

            else -> {}
        }
    }

    fun handleFunc(bean: FuncBean?) {
        if (bean == null) return
        // Function entries are copied into an ad item so they take the same type-based dispatch,
        // with linkUrl becoming url and shareDesc becoming the share content.
        val ad = ADDataBean.InnerListAd()
        ad.title = bean.title
        ad.type = bean.type
        ad.img = bean.imgUrl
        ad.url = bean.linkUrl
        ad.desc = bean.shareDesc
        handleAd(ad)
    }
}
