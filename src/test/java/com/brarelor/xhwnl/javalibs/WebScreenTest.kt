/*
 * Hosts a BaseAgentWebViewFragment subclass in YYAdH5Activity. It checks that the fragment
 * attaches a WebView to the parent it names, loads its URL and routes title callbacks to
 * onReceivedTitle2. It then checks that the activity's back key steps back through the WebView
 * history, and that destroying the activity detaches the WebView.
 */
package com.brarelor.xhwnl.javalibs

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import com.brarelor.xhwnl.TestApplication
import com.dorromex.ad.web.YYAdH5Activity
import com.dorromex.baselib.base.web.BaseAgentWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WebScreenTest {

    /**
     * The fragment's root view, built from a platform layout, serves as the web parent, so the
     * WebView's parent can be compared with requireView.
     */
    class PageFragment : BaseAgentWebViewFragment() {
        val titles = mutableListOf<String>()
        override fun getLayoutId() = android.R.layout.activity_list_item
        override fun getWebParent() = requireView() as ViewGroup
        override fun getUrl() = "http://127.0.0.1/first.html"
        override fun onReceivedTitle2() { titles += "title" }
    }

    @Test
    fun webScreenLoadsUrlTakesTitleAndGoesBackThroughHistory() {
        val controller = Robolectric.buildActivity(YYAdH5Activity::class.java).setup()
        val activity = controller.get()
        val page = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView: WebView = page.agentWeb.webCreator.webView
        assertEquals(page.requireView(), webView.parent)
        assertEquals("http://127.0.0.1/first.html", shadowOf(webView).lastLoadedUrl)
        // The chrome client's title callback is called directly; the fragment records one fixed
        // entry per call, not the title text.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "第一页")
        assertEquals(listOf("title"), page.titles)

        // the screen steps back through the page history before leaving
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/first.html")
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/second.html")
        // The activity gets the fragment's agentWeb so that its back-key handling acts on this
        // WebView.
        activity.agentWeb = page.agentWeb
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // With two history entries, the first back press goes back one page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals("http://127.0.0.1/first.html", webView.url)
        // The second press finds no earlier page, so goBack is not called again.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, shadowOf(webView).goBackInvocations)

        controller.pause().stop().destroy()
        // Destroying the activity must detach the WebView from its parent.
        assertNull(webView.parent)
    }
}
