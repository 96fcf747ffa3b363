/*
 * Shares a mini-program card to WeChat. It checks that the API is ready and the app is installed,
 * fills a mini-program object, wraps it in a media message and sends it in a request. Each outcome
 * is emitted as a ShareEvent on the WXEntryActivity event stream. The three objects are created on
 * first use and refilled on later calls.
 */
package share.wechat2

import app.wechat.share.ImageUtils
import app.wechat.share.ShareEvent
import app.wechat.share.ShareExecutor
import app.wechat.share.ShareRequest
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject

class WeChatShareComponent : ShareExecutor {

  private var request: SendMessageToWX.Req? = null
  private var mediaMessage: WXMediaMessage? = null
  private var miniProgramObject: WXMiniProgramObject? = null

  override fun onResult(shareAction: ShareRequest) {
    val wxapi = WXApiManager.api
    if (wxapi == null) {
      WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信分享组件暂未初始化"))
      return
    }
    if (!wxapi.isWXAppInstalled) {
      WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("微信暂未安装"))
      return
    }
    // A null note means there is no mini-program path, so the share fails at once.
    if (shareAction.note != null) {

      if (miniProgramObject == null) {
        miniProgramObject = WXMiniProgramObject()
      }
      miniProgramObject!!.apply {
        webpageUrl = shareAction.url
        // 0 为正式版小程序
        miniprogramType = 0
        userName = shareAction.remark
        path = shareAction.note
      }

      if (mediaMessage == null) {
        mediaMessage = WXMediaMessage()
      }
      mediaMessage!!.apply {
        mediaObject = miniProgramObject
        title = shareAction.title
        description = shareAction.description
        thumbData = shareAction.thumbnail?.let { ImageUtils.bitmapToBytes(it, true) }
      }

      if (request == null) {
        request = SendMessageToWX.Req()
      }
      request!!.apply {
        // The timestamp suffix gives each request its own transaction id.
        transaction = "mini" + System.currentTimeMillis()
        message = mediaMessage
        scene = shareAction.scene
      }

      // Timeline shares stop here, before sending, when the installed app's supported API level is
      // below the fixed threshold.
      if (shareAction.scene == SendMessageToWX.Req.WXSceneTimeline) {
        // 微信版本过低时不分享到朋友圈
        if (WXApiManager.api!!.wxAppSupportAPI < 553779201) {
          return
        }
      }
      // The Boolean that sendReq returns is turned into a Success or a Failure event.
      val executed: Boolean? = WXApiManager.api?.sendReq(request)
      if (executed == null) {
        WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("未完成初始化"))
      }
      if (executed!!) {
        WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Success("分享出去"))
      } else {
        WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("分享失败"))
      }
    } else {
      WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Failure("缺少小程序地址"))
    }
  }
}
