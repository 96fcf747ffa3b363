/*
 * Starts the TT, GDT and Baidu ad SDKs using app IDs from NewsManager, and each public init entry
 * point returns early on a null context. The TT path is chained: initTouTiao starts TTAdSdk with a
 * TtInitCallback, and only when that succeeds does initAppLogAndDp start AppLog and then DPSdk.
 * GDT and Baidu start independently of it and of each other.
 */
package ads.init

import android.content.Context
import app.analytics.AppLogConfig
import app.common.ChannelProvider
import app.common.Logger2
import app.ads.NewsManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.bytedance.applog.AppLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.brarelor.lib_ad.R
import com.qq.e.comm.managers.GDTAdSdk

class AdSdkInitializer {
    companion object Setup {
        /**
         * Keeps the context so that a successful TT init can pass it on to initAppLogAndDp. A
         * failure only logs the code and message, so AppLog and DP are never started.
         */
        class TtInitCallback(private val context: Context?) : TTAdSdk.InitCallback {
            override fun fail(code: Int, message: String) {
                Logger2.debugWithTag("TTAdsdk", "init fail message : $message,code $code")
            }

            override fun success() {
                Logger2.debugWithTag("TTAdsdk", "init success")
                Setup.initAppLogAndDp(context)
            }

        }

        /**
         * DP sdk初始化完成回调
         */
        fun onDpInitComplete(success: Boolean) {
            Logger2.debugWithTag("TTVideoAdsdk", "onInitComplete init success")
        }

        /**
         * Passes the flag straight to Baidu's permission settings, which decide whether that SDK
         * may read the device ID.
         */
        fun setReadDeviceIdPermission(enable: Boolean) {
            MobadsPermissionSettings.setPermissionReadDeviceID(enable)
        }

        /**
         * TT广告sdk初始化成功后，初始化AppLog sdk和DP sdk
         */
        fun initAppLogAndDp(context: Context?) {
            // The context comes from the TT success callback, and the channel is read from it
            // through ChannelProvider.
            val config = AppLogConfig(
                "YOUR_APPLOG_APP_ID",
                ChannelProvider.getChannel(context)
            )
            config.setUriConfig(0)
            AppLog.setEncryptAndCompress(true)
            config.setAutoTrack(true)// 全埋点控制/true:开启/false:关闭
            config.setAbEnabled(true)
            // AppLog is started here before DPSdk, because the DP config below sets
            // needInitAppLog(false), so DP does not start its own.
            AppLog.init(context, config)
            DPSdk.init(
                context, "SDK_Setting_5231415.json",
                DPSdkConfig.Builder().debug(NewsManager.getInstance()?.isDebug ?: false).needInitAppLog(false)
                    .initListener { success -> onDpInitComplete(success) }
                    .build()
            )
        }


        fun initTouTiao(context: Context?) {
            if (context == null) {
                return
            }
            Logger2.debugWithTag("TTAdsdk", "initTT")
            // With asyncInit(true), the result comes back later through TtInitCallback, not when
            // this call returns.
            TTAdSdk.init(
                context, TTAdConfig.Builder()
                    .appId(NewsManager.getInstance()?.touTiaoAppId)
                    .useTextureView(true) //使用TextureView控件播放视频
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(NewsManager.getInstance()?.isDebug ?: false)
                    .titleBarTheme(1)
                    .directDownloadNetworkType(1)
                    .supportMultiProcess(false)
                    .asyncInit(true)
                    .build(), Setup.TtInitCallback(context)
            )
        }

        fun initGdt(context: Context?) {
            if (context == null) {
                return
            }
            // The app ID is passed as is, so it is null when NewsManager has no instance.
            GDTAdSdk.init(context, NewsManager.getInstance()?.gdtAppId)
        }

        fun initBaidu(context: Context?) {
            if (context == null) {
                return
            }
            // The app name comes from the app_name string resource, and init() runs right after
            // the config is built with the context.
            BDAdConfig.Builder()
                .setAppName(context.resources.getString(R.string.app_name))
                .setAppsid(NewsManager.getInstance()?.baiduAppId)
                .setDialogParams(
                    BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(3)
                        .build()
                )
                .build(context)
                .init()
        }
    }
}
