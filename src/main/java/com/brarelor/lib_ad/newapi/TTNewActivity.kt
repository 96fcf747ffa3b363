/*
 * Screen routed at /ad/ad_news that shows the news-tab widget from DPSdk. onCreate sets the layout
 * and header clicks, builds the widget with its parameters and both listeners, and places the
 * widget's fragment in the container. The title click scrolls the feed to the top, the back button
 * finishes the screen, and onDestroy destroys the widget. The companion's log is the debug logger
 * that both listener classes call.
 */
package com.brarelor.lib_ad.newapi

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.brarelor.lib_ad.R
import com.brarelor.lib_base.base.BaseActivity
import app.common.Logger2

@Route(path = "/ad/ad_news")
class TTNewActivity : BaseActivity() {

    private var widget: IDPWidget? = null
    private var fragment: Fragment? = null
    /**
     * Both listeners are built as fields, so they already exist when initNewsTabs puts them into
     * the widget params.
     */
    private val newsListener: IDPNewsListener = NewsEventListener()
    private val adListener: IDPAdListener = AdEventListener()

    public companion object {
        private val TAG = TTNewActivity::class.java.simpleName
        fun log(text: String) {
            print(text)
        }

        private fun print(text: String) {
            Logger2.debugWithTag(TAG, text)
        }
    }

    private fun initNewsTabs() {
        val params: DPWidgetNewsParams = DPWidgetNewsParams.obtain().apply {
            allowDetailScreenOn(true)// 详情页打开后屏幕是否保持常亮
            allowDetailShowLock(true) // 详情页是否显示锁屏时间样式
            offscreenPageLimit(8)//预加载Fragment数量
            channelCategory("__all__")//默认显示的频道
            padding(12)//列表左右间距
            scene("新闻信息流")
            listener(newsListener)// 监听
            adListener(adListener)// 监听
        }
        // While widget is null, onCreate adds no fragment and title clicks do nothing.
        widget = DPSdk.factory().createNewsTabs(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tt_news)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.tv_title).setOnClickListener { onTitleClick(it) }

        // 新闻tab页面
        initNewsTabs()
        fragment = widget?.getFragment()
        if (fragment != null) {
            // commitNow runs the replace at once, so the fragment is attached before onCreate
            // returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment!!)
                .commitNow()
        }

    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onTitleClick(view: View?) {
        if (widget != null) {
            widget?.scrollToTop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        widget?.destroy()
        widget = null
    }

}
