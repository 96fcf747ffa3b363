/*
 * Drives the launcher as the manifest starts it, on a first start. The agreement dialog shows two
 * links that open the web route, and agreeing leads through the splash to MainActivity. Declining
 * finishes the launcher and the next start asks again; a stored agreement skips the dialog. The
 * start-up fetches store holidays, ad configuration and ad news. Before each test, the agreement
 * is reset and the three stored values are emptied, so every test starts as a first start.
 */
package com.brarelor.xhwnl.shell

import android.Manifest
import android.content.pm.ActivityInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.common.SettingsStore
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.wnl.MyApplication
import com.brarelor.wnl.ui.LauncherActivity
import com.brarelor.wnl.ui.MainActivity
import com.brarelor.wnl.util.CommonAgreeDialog
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.StandInServerRule
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config

// The app as the manifest starts it: MyApplication, then the launcher activity
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class LauncherTest {
    @get:Rule val rule = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp get() = shadowOf(app)

    @Before
    fun firstStart() {
        // SettingsStore's writes run inside runBlocking, so they finish before any activity is
        // built.
        runBlocking {
            SettingsStore.setAgreement(false)
            for (key in listOf("sp_key_ad", "sp_key_ad_news", "sp_key_calendar_holiday")) SettingsStore.putString(key, "")
        }
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Resolves the launcher from the manifest's launch intent and asserts that it names
     * LauncherActivity. setup() then creates, starts and resumes it.
     */
    private fun launch(): LauncherActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
    }

    /**
     * Finds the dialog fragment by its tag; returns null when none has been added.
     */
    private fun LauncherActivity.agreeDialog(): CommonAgreeDialog? =
        supportFragmentManager.findFragmentByTag(CommonAgreeDialog.KEY_COMMON) as CommonAgreeDialog?

    private fun startedMain(): Boolean = generateSequence { shadowApp.nextStartedActivity }
        .any { it.component?.className == MainActivity::class.java.name }

    @Test
    fun firstStartShowsTheAgreementWithItsLinksAndAgreeingLeadsThroughTheSplashToMain() {
        assertTrue(app is MyApplication)
        // The agreement links route to "/base/h5". The test registers WebRouteGroup and a package
        // entry for H5PageActivity so the route resolves to a startable activity.
        ARouter.getInstance().addRouteGroup(WebRouteGroup())
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = H5PageActivity::class.java.name; packageName = app.packageName })
        val launcher = launch()
        // The dialog is added asynchronously, so the test waits until its view exists before
        // reading texts.
        waitFor("the agreement dialog") { launcher.agreeDialog()?.view != null }
        val view = launcher.agreeDialog()!!.requireView()
        val text = view.findViewById<TextView>(R.id.tv_agreement)
        assertTrue(text.text.toString().contains("《万年历隐私政策》"))
        // Each ClickableSpan in the agreement text is one link; each is clicked in span order.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val urls = links.map { link ->
            link.onClick(text)
            var page: android.content.Intent? = null
            // Each click should start exactly one page; waitFor takes it off the started-activity
            // queue.
            waitFor("the web page") { page = shadowApp.nextStartedActivity; page != null }
            assertEquals(H5PageActivity::class.java.name, page!!.component!!.className)
            page!!.getStringExtra("url")
        }
        // Span order follows the text: the user page link comes first, then the agreement link.
        assertEquals(listOf("http://www.appsite.example/user.html", "http://www.appsite.example/agreement.html"), urls)

        // Agreeing stores the agreement and starts the splash, which this test lets run in 200 ms
        // looper steps.
        view.findViewById<TextView>(R.id.tv_agree).performClick()
        // the splash runs its 3 s before the main screen
        waitFor("the main screen") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); startedMain() }
        // The agreement must now read as true from the store.
        assertTrue(runBlocking { SettingsStore.agreementFlow().first() })
        // The launcher finishes after handing off to the main screen.
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun decliningLeavesAndTheNextStartAsksAgain() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // a rotation rebuilds the open agreement with its text
        val rotated = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        waitFor("the agreement dialog") { rotated.get().agreeDialog()?.view != null }
        // After recreate, the fragment manager restores the dialog under the same tag, and its
        // agreement text must be rebuilt.
        val rebuilt = rotated.recreate().get().agreeDialog()!!.requireView().findViewById<TextView>(R.id.tv_agreement)
        assertTrue(rebuilt.text.toString().contains("《万年历隐私政策》"))
        val launcher = launch()
        waitFor("the agreement dialog") { launcher.agreeDialog()?.view != null }
        // Cancelling finishes the launcher and leaves the stored agreement false.
        launcher.agreeDialog()!!.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(launcher.isFinishing)
        assertFalse(runBlocking { SettingsStore.agreementFlow().first() })
        // Because the agreement stayed false, a fresh launch must show the dialog again.
        val again = launch()
        waitFor("the agreement dialog again") { again.agreeDialog()?.view != null }
    }

    @Test
    fun aSecondStartSkipsTheDialog() {
        // With the agreement already stored, the launcher goes to the splash without adding the
        // dialog.
        runBlocking { SettingsStore.setAgreement(true) }
        val launcher = launch()
        // the splash runs its 3 s before the main screen
        waitFor("the main screen") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); startedMain() }
        // A null here means the dialog fragment was never added during this start.
        assertNull(launcher.agreeDialog())
    }

    @Test
    fun theStartUpFetchesReachTheServerAndAreStored() {
        // Launched without agreeing; the test expects the three start-up fetches to reach the
        // server anyway.
        launch()
        fun stored(key: String) = runBlocking { SettingsStore.observeString(key, "").first() }
        waitFor("holidays, ad configuration and ad news") {
            // Before emptied all three keys, so only values stored by this launch can satisfy the
            // condition.
            listOf("sp_key_calendar_holiday", "sp_key_ad", "sp_key_ad_news").all { stored(it).isNotEmpty() }
        }
        assertTrue(stored("sp_key_calendar_holiday").contains("\"data\""))
        // the ad configuration is kept as the Ad its readers parse
        val ad = Gson().fromJson(stored("sp_key_ad"), ADDataBean.Ad::class.java)
        assertEquals("csj", ad.splash!!.list!!.first().source)
        assertNotNull(ad.table)
        // Ad news is stored as the server's raw response body, so its code field appears verbatim.
        assertTrue(stored("sp_key_ad_news").contains("\"code\":2000"))
    }
}
