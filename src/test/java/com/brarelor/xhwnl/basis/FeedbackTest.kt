/*
 * Drives the feedback screen under Robolectric: it is reached through the router, its two fields
 * are filled and submit is clicked, then waitFor runs the main looper while the request goes to
 * the rule's server. The tests check the character counter, the latest toast and whether the
 * activity finishes. The second test points the backend URL property at an address where nothing
 * answers, then restores it, showing that a failed send keeps the screen open and the next submit
 * still succeeds.
 */
package com.brarelor.xhwnl.basis

import android.widget.EditText
import android.widget.TextView
import app.network.ApiConfig
import com.brarelor.module_basis.R
import com.brarelor.module_basis.ui.feedback.FeedbackActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FeedbackTest {
    @get:Rule val rule = StandInServerRule()

    private fun open(): FeedbackActivity {
        val intent = navigate("/base/feedback")
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        // setup() carries the activity through create, start and resume, so its views exist before
        // submit touches them.
        return Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
    }

    private fun FeedbackActivity.submit(content: String, contact: String) {
        findViewById<EditText>(R.id.et_feedback_content).setText(content)
        findViewById<EditText>(R.id.et_feedback_contact).setText(contact)
        findViewById<TextView>(R.id.bt_submit).performClick()
    }

    @Test
    fun feedbackIsSentAndTheScreenCloses() {
        val activity = open()
        activity.submit("日历很好用", "13800000000")
        // The counter shows the typed content length over a limit of 80; the five-character
        // content gives 5/80.
        assertEquals("5/80", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyFieldsAreRefusedAndAFailedSendSaysSo() {
        val activity = open()
        // A contact of only spaces is refused with the same toast as empty content, so blanks
        // count as empty.
        activity.submit("日历很好用", "  ")
        assertEquals("内容不得为空", ShadowToast.getTextOfLatestToast())
        activity.submit("", "13800000000")
        assertEquals("内容不得为空", ShadowToast.getTextOfLatestToast())

        // The old value is saved for restoring; the test relies on the client reading this
        // property when it sends, so the change takes effect without rebuilding the screen.
        val backend = System.getProperty(ApiConfig.BACKEND_URL)
        System.setProperty(ApiConfig.BACKEND_URL, "http://127.0.0.1:1/")
        activity.submit("日历很好用", "13800000000")
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "提交失败，请检查网络" }
        assertFalse(activity.isFinishing)
        // once the server answers again, the next submit goes through
        System.setProperty(ApiConfig.BACKEND_URL, backend)
        activity.submit("日历很好用", "13800000000")
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }
}
