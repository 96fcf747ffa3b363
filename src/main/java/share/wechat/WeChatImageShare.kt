/*
 * Sends one image to WeChat through the shared WXApiManager API and reports the outcome by
 * emitting a ShareEvent on the WXEntryActivity event stream. onResult first checks that the API
 * exists and WeChat is installed. It then wraps the image in a media message and a send request,
 * and sends it to the scene chosen in the ShareRequest.
 */
package share.wechat

import app.wechat.share.ImageUtils
import app.wechat.share.ShareEvent
import app.wechat.share.ShareExecutor
import app.wechat.share.ShareRequest
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

class WeChatImageShare : ShareExecutor {

    /**
     * These three objects are created on first use and kept, so later onResult calls on the same
     * instance reuse them.
     */
    lateinit var request: SendMessageToWX.Req
    lateinit var imageObject: WXImageObject
    lateinit var mediaMessage: WXMediaMessage

    override fun onResult(shareAction: ShareRequest) {
        if (WXApiManager.api == null) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信分享组件暂未初始化"))
            return
        }

        val appInstalled = WXApiManager.api?.isWXAppInstalled!!
        if (!appInstalled) {
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信暂未安装"))
            return
        }

        if (shareAction.image != null) {
            if (!::imageObject.isInitialized) {
                imageObject = WXImageObject(shareAction.image)
            }

            if (!::mediaMessage.isInitialized) {
                mediaMessage = WXMediaMessage()
            }

            mediaMessage.mediaObject = imageObject

            // The thumbnail is optional. If it is absent, thumbData is cleared.
            mediaMessage.thumbData = shareAction.thumbnail?.let { ImageUtils.bitmapToBytes(it, true) }

            if (!::request.isInitialized) {
                request = SendMessageToWX.Req()
            }

            // The transaction id is "img" followed by the current time in milliseconds, so
            // requests get distinct ids unless two are built in the same millisecond.
            request.transaction = "img" + System.currentTimeMillis()
            request.message = mediaMessage
            request.scene = shareAction.scene

            //检查微信版本是否支持发送朋友圈
            if (shareAction.scene == SendMessageToWX.Req.WXSceneTimeline && WXApiManager.api!!.getWXAppSupportAPI() < 553779201) {
                // When the timeline scene is asked for on a WeChat version below this threshold,
                // the method returns without emitting any event.
                return
            }

            // The Boolean that sendReq returns decides between the Success and Failure events
            // below.
            val sendMessageToWX = WXApiManager.api?.sendReq(request)
            if (sendMessageToWX == null) {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("未完成初始化"))
            }

            if (sendMessageToWX!!) {
                WXApiManager.getEvents("WXEntryActivity")
                        .tryEmit(ShareEvent.Success("分享出去"))
            } else {
                WXApiManager.getEvents("WXEntryActivity")
                        .tryEmit(ShareEvent.Failure("分享失败"))
            }
        } else {
            // Reached when the ShareRequest carries no image, so nothing is sent to WeChat.
            WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("缺少分享图片"))
        }
    }

}
