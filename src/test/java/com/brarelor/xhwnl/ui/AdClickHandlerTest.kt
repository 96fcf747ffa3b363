/*
 * Checks how AdClickHandler turns tapped functions and ad items into navigation. An h5 function
 * opens the web page with its url, title and share flag, and the "app" type goes to the route it
 * names. A deeplink starts a VIEW intent when some activity handles it, otherwise the web page
 * with the link as url. Download items and an empty h5 url start nothing. Setup initialises the
 * route tables, adds two route groups and registers both target activities with the package
 * manager.
 */
package com.brarelor.xhwnl.ui

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import app.ad.AdClickHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AdClickHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp get() = shadowOf(app)

    @Before
    fun routes() {
        RouteTables.init(app)
        // assertTrue fails setup if either route group is not accepted.
        assertTrue(ARouter.getInstance().addRouteGroup(H5RouteGroup()))
        assertTrue(ARouter.getInstance().addRouteGroup(PageRouteGroup()))
        // Registering both pages lets the package manager resolve them, which matters once
        // checkActivities is switched on in the deeplink test.
        for (page in listOf(H5PageActivity::class.java, AppPageActivity::class.java)) {
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = page.name; packageName = app.packageName })
        }
    }

    /**
     * Builds an ad item of the given type and url, with a fixed title and description.
     */
    private fun ad(type: String, url: String) = ADDataBean.InnerListAd().apply { this.type = type; this.url = url; title = "T"; desc = "D" }

    @Test
    fun tappedH5FunctionOpensThePageRouteWithItsUrl() {
        AdClickHandler.getInstance()!!.handleFunc(FuncBean(title = "黄历", type = "h5", linkUrl = "https://example.org/a", shareDesc = "d"))
        val started = shadowApp.nextStartedActivity
        assertEquals(H5PageActivity::class.java.name, started.component!!.className)
        assertEquals("https://example.org/a", started.getStringExtra("url"))
        assertEquals("黄历", started.getStringExtra("title"))
        // The share flag must reach the page as true for this function.
        assertTrue(started.getBooleanExtra("isOpenShare", false))
    }

    @Test
    fun appTypeNavigatesTheRouteItNames() {
        // For the "app" type, the url field holds a route path, not a web address.
        AdClickHandler.getInstance()!!.handleAd(ad("app", "/uitest/page"))
        assertEquals(AppPageActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
    }

    @Test
    fun deeplinkOpensTheViewIntentElseTheH5Page() {
        val handled = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wnl://open"))
        // Registers an activity accepting VIEW intents with the "wnl" scheme, so the first
        // deeplink resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app.packageName, "DeepLinkTarget"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(app.packageName, "DeepLinkTarget"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("wnl"); addCategory(Intent.CATEGORY_DEFAULT) })
        // With checking on, starting an intent that no registered activity resolves throws instead
        // of being recorded, so the unhandled scheme below takes the fallback.
        shadowApp.checkActivities(true)
        AdClickHandler.getInstance()!!.handleAd(ad("deeplink", handled.dataString!!))
        val view = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("wnl://open", view.dataString)

        // No activity handles "nowhere", so the handler must open the web page with the raw link
        // as its url.
        AdClickHandler.getInstance()!!.handleAd(ad("deeplink", "nowhere://x"))
        val fallback = shadowApp.nextStartedActivity
        assertEquals(H5PageActivity::class.java.name, fallback.component!!.className)
        assertEquals("nowhere://x", fallback.getStringExtra("url"))
    }

    @Test
    fun downloadAndEmptyItemsOpenNothing() {
        // Neither a download item nor an h5 item with an empty url may start an activity.
        AdClickHandler.getInstance()!!.handleAd(ad("download", "https://example.org/x.apk"))
        AdClickHandler.getInstance()!!.handleAd(ad("h5", ""))
        assertNull(shadowApp.nextStartedActivity)
    }
}
