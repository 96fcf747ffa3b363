/*
 * Turns a share request into a WeChat music message and reports the outcome on the event stream
 * WXApiManager keeps under "WXEntryActivity". MusicShareExecutor picks the executor for a
 * ShareOption. WeChatMusicShare checks, in order, that the API exists, that WeChat is installed
 * and that a URL is present. It emits a Failure and stops at the first check that fails.
 */
package app.wechat.share.music

import app.wechat.share.ImageUtils
import app.wechat.share.ShareEvent
import app.wechat.share.ShareExecutor
import app.wechat.share.ShareOption
import app.wechat.share.ShareRequest
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject

class MusicShareExecutor {
    /**
     * The when covers every ShareOption, so adding an option forces a new branch here.
     */
    fun build(media: ShareOption): ShareExecutor = when (media) {
        ShareOption.Default -> WeChatMusicShare()
    }
}

/** Shares the request's url as a music message with its title, description and thumbnail. */
class WeChatMusicShare : ShareExecutor {
    override fun onResult(shareAction: ShareRequest) {
        val events = WXApiManager.getEvents("WXEntryActivity")
        val api = WXApiManager.api
        if (api == null) {
            events.tryEmit(ShareEvent.Failure("微信分享组件暂未初始化"))
            return
        }
        if (!api.isWXAppInstalled) {
            events.tryEmit(ShareEvent.Failure("微信暂未安装"))
            return
        }
        if (shareAction.url.isNullOrEmpty()) {
            events.tryEmit(ShareEvent.Failure("缺少分享链接"))
            return
        }
        // The request's URL becomes the music object's musicUrl.
        val message = WXMediaMessage(WXMusicObject().apply { musicUrl = shareAction.url })
        message.title = shareAction.title
        message.description = shareAction.description
        // The thumbnail is compressed to PNG bytes and then recycled, so the caller must not draw
        // it afterwards.
        shareAction.thumbnail?.let { message.thumbData = ImageUtils.bitmapToBytes(it, true) }
        val request = SendMessageToWX.Req().apply {
            // Tags the request with "music" plus the current time in milliseconds.
            transaction = "music" + System.currentTimeMillis()
            this.message = message
            scene = shareAction.scene
        }
        // Success is emitted as soon as sendReq returns true, before any reply from WeChat
        // arrives.
        if (api.sendReq(request)) events.tryEmit(ShareEvent.Success("分享出去"))
        else events.tryEmit(ShareEvent.Failure("分享失败"))
    }
}
