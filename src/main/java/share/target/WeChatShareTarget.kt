/*
 * Sends a text share request through the WXApiManager API and reports the outcome as ShareEvent
 * values on the "WXEntryActivity" event flow. onResult checks that the API is set and the app is
 * installed, and requires a non-empty title. It then fills the text object, media message and
 * request, creating each once and reusing it on later calls.
 */
package share.target

import app.wechat.share.ShareEvent
import app.wechat.share.ShareExecutor
import app.wechat.share.ShareRequest
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

class WeChatShareTarget() : ShareExecutor {
    var textObject: WXTextObject? = null
    var mediaMessage: WXMediaMessage? = null
    var request: SendMessageToWX.Req? = null

    override fun onResult(shareAction: ShareRequest) {
        if (WXApiManager.api == null) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信分享组件暂未初始化"))
            return
        }

        if (!WXApiManager.api?.isWXAppInstalled!!) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信暂未安装"))
            return
        }

        if (textObject == null) {
            textObject = WXTextObject()
        }
        if (shareAction.title.isNullOrEmpty()) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("缺少分享标题"))
            return
        }
        textObject?.text = shareAction.title

        if (mediaMessage == null) {
            mediaMessage = WXMediaMessage()
        }
        mediaMessage?.mediaObject = textObject
        mediaMessage?.description = shareAction.description

        if (request == null) {
            request = SendMessageToWX.Req()
        }
        // The timestamp suffix gives each send its own transaction string.
        request?.transaction = "text" + System.currentTimeMillis()
        request?.message = mediaMessage
        request?.scene = shareAction.scene

        // For scene 1 the installed app's supported API level is compared with a fixed minimum;
        // below it the method returns without sending or emitting any event.
        if (shareAction.scene == 1) {
            val api = WXApiManager.api!!
            val timelineSupportedVersion = api.wxAppSupportAPI
            if (timelineSupportedVersion < 553779201) return
        }

        val sent = WXApiManager.api?.sendReq(request)
        if (sent == null) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("未完成初始化"))
        }
        // A true result from sendReq is reported as Success and false as Failure.
        when (sent!!) {
            true -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Success("分享出去"))
            }
            false -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("分享失败"))
            }
        }
    }
}
