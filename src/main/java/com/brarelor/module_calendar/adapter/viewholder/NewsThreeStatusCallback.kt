/*
 * Receives status and interaction events from the Baidu native content SDK for a
 * NewsThreeViewHolder row. It only writes each event's name to the debug log, keeps no state and
 * passes nothing on.
 */
package com.brarelor.module_calendar.adapter.viewholder

import app.common.Logger2
import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * 百度信息流回调
 */
class NewsThreeStatusCallback : IBasicCPUData.CpuNativeStatusCB {
    /**
     * Neither argument is used; only the fixed event name is logged.
     */
    override fun onAdStatusChanged(p0: String?, p1: Int) {
        Logger2.debug("onAdStatusChanged")
    }

    override fun onNotifyPerformance(p0: String?) {
        Logger2.debug("onNotifyPerformance")
    }

    override fun onAdDownloadWindowShow() { //下载弹窗被唤起
        Logger2.debug("onAdDownloadWindowShow")
    }

    override fun onPrivacyClick() { //隐私协议被点击
        Logger2.debug("onPrivacyClick")
    }

    override fun onPrivacyLpClose() { //隐私协议LandingPage页面被关闭
        Logger2.debug("onPrivacyLpClose")
    }

    override fun onPermissionShow() { //权限列表页面被展示
        Logger2.debug("onPermissionShow")
    }

    override fun onPermissionClose() { //权限列表页面被关闭
        Logger2.debug("onPermissionClose")
    }
}
