package com.brarelor.xhwnl.basis

import app.wechat.share.ShareEvent
import app.wechat.share.WXApiManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Proxy

// The WeChat API as the app reaches it, where WeChat (a host program not here) would take the request:
// it records what is handed to it, and hands a prepared response to the handler that the callback screen gives.
class FakeWeChat(var installed: Boolean = true) {
    val sent = mutableListOf<BaseReq>()
    var response: BaseResp? = null

    val api: IWXAPI = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
        when (method.name) {
            "isWXAppInstalled" -> installed
            "getWXAppSupportAPI" -> 0x27000D00
            "sendReq" -> { sent += args[0] as BaseReq; true }
            "handleIntent" -> { response?.let { (args[1] as IWXAPIEventHandler).onResp(it) }; true }
            else -> when (method.returnType) { java.lang.Boolean.TYPE -> true; else -> null }
        }
    } as IWXAPI

    /** Puts this API in place and records the share events the screens would show, until [close]. */
    val events = mutableListOf<ShareEvent>()
    private var job: Job? = null

    fun install(): FakeWeChat {
        WXApiManager.api = api
        job = CoroutineScope(Dispatchers.Unconfined).launch { WXApiManager.getEvents("WXEntryActivity").collect { events += it } }
        return this
    }

    fun close() {
        job?.cancel()
        WXApiManager.api = null
    }
}
