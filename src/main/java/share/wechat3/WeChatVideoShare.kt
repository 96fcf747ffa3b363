/*
 * Shares a video link to WeChat through WXApiManager's api and reports each outcome as a
 * ShareEvent emitted on the WXEntryActivity event stream. onResult first checks that the api
 * exists, that WeChat is installed and that a url is given. It then fills the cached video object,
 * message and request from the ShareRequest and sends the request.
 */
package share.wechat3

import app.wechat.share.ImageUtils
import app.wechat.share.ShareEvent
import app.wechat.share.ShareExecutor
import app.wechat.share.ShareRequest
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject

/**
 * The video object, message and request are reused across calls, so a field a later call skips
 * keeps its earlier value.
 */
class WeChatVideoShare: ShareExecutor {

    var videoObject: WXVideoObject? = null
    var mediaMessage: WXMediaMessage? = null
    var request: SendMessageToWX.Req? = null

    override fun onResult(shareAction: ShareRequest) {
        WXApiManager.apply {
            // Each failing check emits a Failure event and returns before any cached object is
            // created or changed.
            api ?: run {
                getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信分享组件暂未初始化"))
                return
            }
            val isInstalled = api?.isWXAppInstalled
            if (!isInstalled!!) {
                getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信暂未安装"))
                return
            }
            if (shareAction.url == null) {
                getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("缺少分享链接"))
                return
            }
            if (videoObject == null) videoObject = WXVideoObject()
            videoObject?.videoUrl = shareAction.url
            if (!shareAction.appId.isNullOrEmpty()) {
                videoObject?.videoLowBandUrl = shareAction.appId
            }
            if (mediaMessage == null) mediaMessage = WXMediaMessage()
            mediaMessage?.mediaObject = videoObject
            mediaMessage?.title = shareAction.title
            mediaMessage?.description = shareAction.description
            // A missing thumbnail sets thumbData to null, which clears any thumbnail left by an
            // earlier call.
            mediaMessage?.thumbData = shareAction.thumbnail?.let { ImageUtils.bitmapToBytes(it, true) }

            if (request == null) request = SendMessageToWX.Req()
            // The millisecond timestamp gives each call its own transaction id, as long as two
            // calls are at least a millisecond apart.
            request?.transaction = "video" + System.currentTimeMillis()
            request?.message = mediaMessage
            request?.scene = shareAction.scene

            // For scene 1, if WeChat reports a support level below the threshold, the call ends
            // without sending or emitting an event, even though the request is already filled.
            if (shareAction.scene == 1) {
                // Timeline sharing needs a newer WeChat API level
                if (api!!.wxAppSupportAPI < 553779201) {
                    return
                }
            }
            val result = api?.sendReq(request)

            result ?: run {
                getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("未完成初始化"))
            }
            result!!.let {
                // A true result from sendReq becomes Success, and false becomes Failure.
                if (it) getEvents("WXEntryActivity").tryEmit(ShareEvent.Success("分享出去"))
                else getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("分享失败"))
            }
        }
    }
}
