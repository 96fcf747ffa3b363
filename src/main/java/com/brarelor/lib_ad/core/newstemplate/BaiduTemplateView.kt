/*
 * Card view that inflates a layout holding a close button and an ad container, then places a Baidu
 * feed view in that container for each response given to setAdData. A click on the close button
 * goes to the optional listener set by the caller. A click on the feed view is handed back to the
 * ad response, and exposure and click callbacks are logged through AdInteractionLogger.
 */
package com.brarelor.lib_ad.core.newstemplate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.mobads.sdk.api.FeedNativeView
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.brarelor.lib_ad.R

class BaiduTemplateView : FrameLayout {

    private var container: FrameLayout? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // With no context nothing is inflated, so container stays null and every later setAdData
        // call returns without work.
        if (null == context) {
            return
        }
        val containerView: View = LayoutInflater.from(context).inflate(R.layout.view_template_bd, this)
        val closeView: ImageView = containerView.findViewById<View>(R.id.img_close) as ImageView
        container = containerView.findViewById(R.id.frame_baidu_container)
        // 关闭按钮监听器
        closeView.setOnClickListener { view ->
            closeListener?.onClose(view)
        }
    }

    /**
     * Each call with a non-null response adds one more FeedNativeView to the container and leaves
     * any views added earlier in place.
     */
    fun setAdData(xAdNativeResponse: XAdNativeResponse?) {
        if (null == container) return

        if (null == xAdNativeResponse) return
        val feedNativeView = FeedNativeView(context)
        if (feedNativeView.parent != null) {
            (feedNativeView.parent as ViewGroup).removeView(feedNativeView)
        }
        //绑定数据
        feedNativeView.setAdData(xAdNativeResponse)
        //绑定交互
        feedNativeView.setOnClickListener { v: View ->
            xAdNativeResponse.handleClick(feedNativeView)
        }
        container?.addView(feedNativeView)
        xAdNativeResponse.registerViewForInteraction(
            feedNativeView,
            AdInteractionLogger()
        )
    }

    interface OnCloseClickListener {
         fun onClose(v: View)
    }

    private var closeListener: OnCloseClickListener? = null

    fun setOnCloseClickListener(listener: OnCloseClickListener?) {
        closeListener = listener
    }

}
