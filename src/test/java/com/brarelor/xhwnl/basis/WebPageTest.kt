/*
 * Drives the web page activity under Robolectric. A route navigation builds the intent, the
 * activity is set up from it, and the tests then feed events to the shadow WebView's chrome client
 * and click the page's buttons. The wx field is created with each test instance and closed after
 * each test. The share test reads the requests wx recorded. Every test gets its activity from
 * open, so open must run before any view lookup.
 */
package com.brarelor.xhwnl.basis

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.brarelor.module_basis.R
import com.brarelor.module_basis.ui.web.WebActivity
import com.brarelor.xhwnl.TestApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WebPageTest {
    private val wx = FakeWeChat().install()

    @After
    fun close() = wx.close()

    /**
     * A null title leaves the extra out rather than passing an empty string, so the first test can
     * check that the header takes its title from the page.
     */
    private fun open(title: String?): WebActivity {
        val intent = navigate("/base/h5") {
            withString("url", "https://example.org/almanac")
            if (title != null) withString("title", title)
            withString("content", "今日宜忌")
            withBoolean("isOpenShare", true)
        }
        // Checks that the route resolved to WebActivity before the activity is built, so a routing
        // mistake fails here rather than later in a view lookup.
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start and resume, so the views and WebView settings exist before
        // the test reads them.
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get().also { waitFor("the page") { true } }
    }

    @Test
    fun pageLoadsItsUrlShowsTitleAndProgressAndGoesBack() {
        val activity = open(null)
        val web = activity.findViewById<WebView>(R.id.webview)
        val shadow = shadowOf(web)
        // The shadow records the last URL passed to loadUrl, which proves the url extra reached
        // the WebView.
        assertEquals("https://example.org/almanac", shadow.lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // what the web engine reports as the page loads
        shadow.webChromeClient.onProgressChanged(web, 40)
        // At 40 the bar shows that exact value, and at 100 it is hidden, so completion is the only
        // value that hides it here.
        val progress = activity.findViewById<ProgressBar>(R.id.progressWeb)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(40, progress.progress)
        shadow.webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)
        // No title extra was given, so the page's reported title is what fills the header.
        shadow.webChromeClient.onReceivedTitle(web, "黄历页面")
        assertEquals("黄历页面", activity.findViewById<TextView>(R.id.tvWeb_title).text.toString())

        // a file pick the user cancels answers the page with no file
        val answers = mutableListOf<Array<Uri>?>()
        // The params supply only what a chooser needs, and createIntent gives a GET_CONTENT intent
        // that the activity starts for a result.
        shadow.webChromeClient.onShowFileChooser(web, { answers += it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        // Answers the started chooser with RESULT_CANCELED and no data, and the callback must
        // still receive exactly one null.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf<Array<Uri>?>(null), answers)

        // With two history entries, the first back press goes back inside the WebView instead of
        // closing the page. With nothing left to go back to, the second press finishes the
        // activity.
        shadow.pushEntryToHistory("https://example.org/almanac")
        shadow.pushEntryToHistory("https://example.org/almanac/day")
        activity.findViewById<View>(R.id.ivWeb_back).performClick()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.ivWeb_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareButtonHandsAWebPageShareToWeChat() {
        // With a title extra, the header shows it before any page title arrives.
        val activity = open("万年历")
        assertEquals("万年历", activity.findViewById<TextView>(R.id.tvWeb_title).text.toString())
        activity.findViewById<View>(R.id.ivWeb_share).performClick()
        // single() fails if the click sent no request or more than one.
        val req = wx.sent.single() as SendMessageToWX.Req
        // The url, title and content extras map onto the webpage object's URL, the message title
        // and the message description.
        assertEquals("https://example.org/almanac", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("万年历", req.message.title)
        assertEquals("今日宜忌", req.message.description)
        // The toast is polled rather than read at once, because it may appear after the click
        // returns.
        waitFor("the share toast") { ShadowToast.getTextOfLatestToast() == "分享出去" }
    }
}
