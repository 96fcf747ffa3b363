package com.brarelor.xhwnl.shell

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brarelor.wnl.ui.LauncherActivity
import com.brarelor.wnl.ui.MainActivity
import com.brarelor.wnl.util.CommonAgreeDialog
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.R as DPR
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command: the app as its manifest starts it (Application, then the launcher activity),
 * against the stand-in server; agrees, lets the splash run and prints what the main screen shows.
 * A picture of the screen goes to the file named by -Dshell.screenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("start: ${app.javaClass.name} -> ${intent.component!!.className}")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        var dialog: CommonAgreeDialog? = null
        // The launcher has settled once the dialog's view exists or the launcher is finishing; the
        // second case covers starts without the dialog.
        waitFor("the launcher to settle", 15_000) {
            dialog = launcher.supportFragmentManager.findFragmentByTag(CommonAgreeDialog.KEY_COMMON) as CommonAgreeDialog?
            dialog?.view != null || launcher.isFinishing
        }
        // Printed and agreed only when the dialog was shown.
        dialog?.view?.let { view ->
            show("agreement", view)
            view.findViewById<TextView>(R.id.tv_agree).performClick()
        }
        var next: android.content.Intent? = null
        // Drains the started-activity queue in 200 ms looper steps until an intent for
        // MainActivity appears.
        waitFor("the splash to lead to the main screen", 15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            next != null
        }
        // Built from the captured intent so MainActivity receives whatever extras the splash put
        // on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // the tabs' fetches answer from the stand-in server on background threads
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        show("main", main.window.decorView)
        save(main)
        // the 视频 tab opens the content SDK's draw feed at the feed server's first page
        val video = main.findViewById<View>(R.id.navigation_video)
        // The run fails here when the tab is hidden, since the next step clicks it.
        assertTrue("the 视频 tab shows", video.isShown)
        video.performClick()
        waitFor("the video feed's first page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Six is the page size the feed server gives, the same count FeedClientTest checks for
            // the first page.
            main.findViewById<ViewPager>(DPR.id.ttdp_draw_pager)?.adapter?.count == 6
        }
        show("video", main.window.decorView)
    }

    private fun show(name: String, root: View) {
        println("== $name screen")
        root.visibleTexts().forEach { println("  $it") }
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height, which a view
        // that has not been laid out reports.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Passing -Dshell.screenshot chooses the file; otherwise target/screen.png is used.
        val file = File(System.getProperty("shell.screenshot", "target/screen.png"))
        // Creates the missing parent directories; parentFile is null for a bare file name, and
        // then nothing is created.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
