/*
 * Checks the app-open ad. When the app comes back to the foreground after more than five seconds
 * in the background, the listener loads a table ad, unless the returning activity is on the
 * excluded list. Activities are started and stopped with Robolectric so AppOpenAdManager sees the
 * lifecycle, and real sleeps let the background time pass. onStarted records the activity it fired
 * for and loads the ad the way the application does.
 */
package com.brarelor.xhwnl.ads

import adcore.AdRequest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import app.ads3.AppOpenAdManager
import com.brarelor.xhwnl.TestApplication
import loader.InterstitialAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AppOpenAdTest {
    /**
     * Only its simple class name matters, because the exclusion list holds simple names.
     */
    class LauncherActivity : Activity()

    @Test
    fun comingBackAfterFiveSecondsShowsTheTableAdExceptOnTheLauncher() {
        /**
         * One gdt entry under the table position is the ad the loader should show.
         */
        configure(table = position("table", entry("gdt", "t1", 1)))
        val shown = mutableListOf<String>()
        // registered the way the application registers it
        AppOpenAdManager().init("table", object : AppOpenAdManager.Listener {
            override fun getExcludedActivities() = listOf(LauncherActivity::class.java.simpleName)
            override fun onCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onStopped(activity: Activity?) {}
            override fun onStarted(activity: Activity?) {
                shown += activity!!.javaClass.simpleName
                InterstitialAdLoader().load(activity, AdRequest.AdRequestBuilder().setAdType("table").build(), RecordingListener())
            }
        })
        /**
         * Stopping the only started activity sends the app to the background; the next start comes
         * back almost at once.
         */
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        val quick = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue("back within 5 s: no ad", shown.isEmpty())

        quick.pause().stop()
        /**
         * 5.1 s is just past the five-second limit; it is a real sleep, not looper time.
         */
        Thread.sleep(5100)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        /**
         * It was in the background long enough, but the launcher is excluded, so still no ad.
         */
        assertTrue("the launcher shows none", shown.isEmpty())

        launcher.pause().stop()
        Thread.sleep(5100)
        Robolectric.buildActivity(Activity::class.java).setup()
        /**
         * Idling the main looper lets the ad's dialog show before it is checked.
         */
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * One entry only: the quick return and the launcher return added none.
         */
        assertEquals(listOf("Activity"), shown)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
