/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent pass the launching intent
 * to the shared WXApiManager.api, which calls back onReq or onResp. Both callbacks emit a status
 * message on the WXApiManager.getEvents flow and then close the activity. The api instance is
 * created here if no other code has set it yet.
 */
package com.brarelor.xhwnl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.share.ShareEvent
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Emits one message for each of five known error codes and nothing for any other code. finish
     * runs in every case, including a null response.
     */
    public override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("成功"))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("用户取消"))
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("认证被否决"))
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("发送失败"))
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("未知异常"))
            }
        }
        // The cast to SendAuth.Resp is reached only after the type check confirms an auth command
        // that succeeded.
        if (resp?.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onAuthResponse(resp as SendAuth.Resp)
        }
        finish()
    }

    fun onAuthResponse(resp: SendAuth.Resp?) {

    }

    /**
     * Only show-message requests are handled; the activity finishes whatever the request type.
     */
    public override fun onReq(req: BaseReq?) {
        when (req?.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                handleShowMessage(req as ShowMessageFromWX.Req)
            }
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When WeChat starts this activity before any other code has created the shared api, it is
        // created here so that handleIntent has an instance.
        if (null == WXApiManager.api) {
            WXApiManager.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        }
        try {
            WXApiManager.api?.handleIntent(this.intent, this)
        } catch (e: Exception) {
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later calls to getIntent return the latest one rather than the
        // one that first started the activity.
        setIntent(intent)
        WXApiManager.api?.handleIntent(intent, this)
    }

    /**
     * Text, webpage and image messages all emit the same message; other media types emit nothing.
     */
    fun handleShowMessage(req: ShowMessageFromWX.Req?) {
        if (req == null) return
        val msg: WXMediaMessage = req.message
        when (msg.mediaObject) {
            is WXTextObject -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("分享成功"))
                val textObject = msg.mediaObject as WXTextObject
            }
            is WXWebpageObject -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("分享成功"))
            }
            is WXImageObject -> {
                WXApiManager.getEvents("WXEntryActivity").tryEmit(ShareEvent.Message2("分享成功"))
            }
        }
    }
}
