/*
 * Checks the share path from ShareRequest to the WeChat API, with a FakeWeChat put in place of
 * WXApiManager.api. Each share is built with a type, title and description, and execute either
 * hands a SendMessageToWX.Req to sendReq or reports a failure; the events are collected from the
 * stream WXApiManager keeps for WXEntryActivity. The last test goes the other way: WXEntryActivity
 * passes its intent to handleIntent, which answers with the prepared response, and each response
 * becomes one event.
 */
package com.brarelor.xhwnl.basis

import android.content.Intent
import android.graphics.Bitmap
import app.wechat.share.ShareEvent
import app.wechat.share.ShareRequest
import app.wechat.share.ShareType
import com.brarelor.xhwnl.TestApplication
import com.brarelor.xhwnl.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ShareTest {
    private val wx = FakeWeChat().install()

    @After
    fun close() = wx.close()

    /**
     * Every share gets the same type, title and description first, and fill may then change or
     * clear any of them.
     */
    private fun share(type: ShareType, fill: ShareRequest.Builder.() -> Unit) =
        ShareRequest.Builder().apply { this.type = type; title = "黄历"; description = "今日宜忌"; fill() }.build().execute()

    @Test
    fun eachKindOfShareReachesTheWeChatApi() {
        share(ShareType.Text) {}
        share(ShareType.Image) { image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) }
        share(ShareType.Video) { url = "https://example.org/v.mp4" }
        share(ShareType.MiniProgram) { url = "https://example.org"; remark = "gh_app"; note = "pages/index" }
        share(ShareType.Music) { url = "https://example.org/song"; thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) }
        share(ShareType.Webpage) { url = "https://example.org/page" }

        // Each sent request is a SendMessageToWX.Req, and the media object's class follows the
        // share type, in call order.
        val objects = wx.sent.map { (it as SendMessageToWX.Req).message.mediaObject }
        assertEquals(listOf(WXTextObject::class, WXImageObject::class, WXVideoObject::class, WXMiniProgramObject::class,
            WXMusicObject::class, WXWebpageObject::class), objects.map { it::class })
        assertEquals("黄历", (objects[0] as WXTextObject).text)
        assertEquals("https://example.org/v.mp4", (objects[2] as WXVideoObject).videoUrl)
        assertEquals("pages/index", (objects[3] as WXMiniProgramObject).path)
        assertEquals("https://example.org/song", (objects[4] as WXMusicObject).musicUrl)
        // The music share's thumbnail bitmap must arrive as non-empty thumbData.
        assertTrue((wx.sent[4] as SendMessageToWX.Req).message.thumbData.isNotEmpty())
        // Each of the six sends yields one Success event with the same message.
        assertEquals(List(6) { "分享出去" }, wx.events.map { it.message })
        assertTrue(wx.events.all { it is ShareEvent.Success })
    }

    @Test
    fun aShareThatCannotBeSentSaysWhyAndHandsNothingOn() {
        // Each share lacks one field its type needs (the title, the image, the mini program url,
        // the link), and each is refused before sending.
        share(ShareType.Text) { title = null }
        share(ShareType.Image) {}
        share(ShareType.MiniProgram) {}
        share(ShareType.Webpage) {}
        // With WeChat reported as not installed, even a complete music share is refused.
        wx.installed = false
        share(ShareType.Music) { url = "https://example.org/song" }
        assertEquals(listOf("缺少分享标题", "缺少分享图片", "缺少小程序地址", "缺少分享链接", "微信暂未安装"), wx.events.map { it.message })
        assertTrue(wx.events.all { it is ShareEvent.Failure })
        // No request reached sendReq, so every refusal happened before the API was called.
        assertTrue(wx.sent.isEmpty())
    }

    @Test
    fun weChatResponsesBecomeShareEvents() {
        // The three codes map one for one to success, user cancel and send failed messages.
        for (code in listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED)) {
            wx.response = SendMessageToWX.Resp().apply { errCode = code }
            // Creating the activity makes it pass its intent to handleIntent, which delivers the
            // prepared response; the activity then finishes itself.
            val activity = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).create().get()
            assertTrue(activity.isFinishing)
        }
        assertEquals(listOf("成功", "用户取消", "发送失败"), wx.events.map { it.message })
        assertTrue(wx.events.all { it is ShareEvent.Message2 })
    }
}
