/*
 * Tests the settings screen and the update flow it leads to. openSettings goes through the router,
 * grants storage reading and keeps the ActivityController so a test can recreate the screen. The
 * screen checks for an update with the rule's server; once the new-version badge shows, tapping
 * the version row opens an UpdateDialogFragment tagged dialog_update. Confirming it downloads the
 * file behind a ProgressDialog and then starts an ACTION_VIEW installer; the third test adds the
 * dialog directly with a download path the server refuses, and expects the progress to close with
 * no installer.
 */
package com.brarelor.xhwnl.basis

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brarelor.lib_base.data.UpdateData
import com.brarelor.module_basis.R
import com.brarelor.module_basis.dialog.UpdateDialogFragment
import com.brarelor.module_basis.ui.setting.SettingActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SettingsTest {
    @get:Rule val rule = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A field so that a test can call recreate on the same activity after opening it.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<SettingActivity>

    private fun openSettings(): SettingActivity {
        val intent = navigate("/base/setting")
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        // Granted before the activity is built, so the screen already holds the permission when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(SettingActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun openUpdateDialog(activity: SettingActivity): DialogFragment {
        // The badge shows only once the update check has answered, so the click waits for it and
        // the dialog then has data to show.
        waitFor("the new-version badge") { activity.findViewById<View>(R.id.img_new).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.rel_version).performClick()
        waitFor("the update dialog") { activity.supportFragmentManager.findFragmentByTag("dialog_update") != null }
        return activity.supportFragmentManager.findFragmentByTag("dialog_update") as DialogFragment
    }

    @Test
    fun settingsShowsChannelAndTitleAndANewerVersionOpensTheUpdateDialog() {
        val activity = openSettings()
        // The app name row shows the channel, test, which is the channel the server offers a newer
        // version to.
        assertEquals("test", activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("设置", activity.findViewById<TextView>(R.id.tv_weather_title_txt).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rel_push_swtich).visibility)

        val dialog = openUpdateDialog(activity)
        assertEquals("1.1.0 更新功能", dialog.requireView().findViewById<TextView>(R.id.tv_version).text.toString())
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tv_des).text.toString().startsWith("新增黄历宜忌查询"))
        // a rotation rebuilds the dialog with the same update
        val rebuilt = controller.recreate().get().supportFragmentManager.findFragmentByTag("dialog_update") as DialogFragment
        assertEquals("1.1.0 更新功能", rebuilt.requireView().findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun updateDownloadsTheFileWithProgressAndHandsItToTheInstaller() {
        val activity = openSettings()
        openUpdateDialog(activity).requireView().findViewById<View>(R.id.bt_confirm).performClick()
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)

        // Peeking leaves the intent in place, so the loop can poll until the ACTION_VIEW intent
        // appears and nextStartedActivity then takes it.
        waitFor("the installer") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // a content uri of the app's file provider, as the installer may not be handed a file uri
        assertEquals("content://com.brarelor.xhwnl.fileprovider", "${install.data!!.scheme}://${install.data!!.authority}")
        // The file sits in the app's external apk directory under the uri's last path segment.
        val apk = File(app.getExternalFilesDir("apk"), install.data!!.lastPathSegment!!)
        assertTrue(apk.readText().startsWith("release 1.1.0 of download/xhwnl-2.apk"))
        // The progress maximum is the file size in whole KiB, length divided by 1024, and progress
        // must reach it before the dialog is dismissed.
        assertEquals(apk.length() / 1024, progress.max.toLong())
        assertEquals(progress.max, progress.progress)
        assertTrue(!progress.isShowing)
    }

    @Test
    fun aDownloadTheServerRefusesClosesItsProgress() {
        val activity = openSettings()
        // Only the last argument matters here: the download path, which the server does not serve.
        val update = UpdateDialogFragment(UpdateData("", "", 0, "9", "*", 1, 9, "9.0.0", "", "download/missing.apk"))
        activity.supportFragmentManager.beginTransaction().add(update, "dialog_update").commitNow()
        // startDownload is called directly, skipping the confirm button.
        update.startDownload()
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        waitFor("the progress to close") { !progress.isShowing }
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
