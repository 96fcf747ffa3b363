/*
 * Places the video-card strip and the small video-card strip in a real activity and drives them by
 * clicks. The listener in `params` appends every loaded item map to `shown`, every tapped group id
 * to `tapped` and every dislike text to `disliked`. The assertions compare the started intent and
 * the cell texts against those lists. The SDK is started fresh before each test.
 */
package com.brarelor.xhwnl.cards

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetVideoCardParams
import com.bytedance.sdk.dp.IDPWidgetListener
import com.bytedance.sdk.dp.R
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.core.view.dislike.DislikeHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The video-card strip: a row of the card stream's videos; a tap opens the video page from that video on
@RunWith(RobolectricTestRunner::class)
class VideoCardTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Filled in stream order by `onDPRequestSuccess`, so an index here matches a video's place in
     * the strip once the lead-in cell is skipped.
     */
    private val shown = mutableListOf<Map<String, Any>>()
    private val tapped = mutableListOf<Any?>()
    private val disliked = mutableListOf<String>()

    @Before
    fun start() = Host.startSdk()

    /**
     * The card needs the host activity; the two listeners are what feed the three lists above.
     */
    private fun params(activity: Activity) = DPWidgetVideoCardParams.obtain().apply {
        mActivity = activity
        mDislikeListener = DPWidgetVideoCardParams.DislikeListener { disliked += it }
        mListener = object : IDPWidgetListener() {
            override fun onDPRequestSuccess(list: List<Map<String, Any>>) { shown += list }
            override fun onDPItemClick(map: Map<String, Any>) { tapped += map["group_id"] }
        }
    }

    @Test
    fun stripShowsTheVideosAndATapOpensThemFromThere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = loadCard { DPSdk.factory().loadVideoCard(params(activity), it) }.first!!
        activity.setContentView(card.view)
        // Idling lets the RecyclerView lay out its cells; before that,
        // `findViewHolderForAdapterPosition` finds no holder.
        shadowOf(Looper.getMainLooper()).idle()

        // the first cell leads in, the next show the videos in the stream's order
        val rv = card.view.findViewById<RecyclerView>(R.id.ttdp_video_card_rv)
        // The lead-in cell takes position 0, so position 2 shows the second video: adapter
        // position 2 maps to `shown[1]`.
        val cell = rv.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(shown[1]["title"], cell.findViewById<TextView>(R.id.ttdp_video_card_item_tv).text)
        cell.performClick()
        val play = Host.started()!!
        assertEquals(DPDrawPlayActivity::class.java.name, play.component!!.className)
        // "card_1" is the source the full strip sends; the small strip below sends "card_2".
        assertEquals("card_1", play.getStringExtra("from"))
        assertEquals(shown[1]["group_id"], play.getLongExtra("group_id", 0))
        assertEquals(listOf(shown[1]["group_id"]), tapped)

        // "not interested" goes back to the host as the picked text
        card.view.findViewById<android.view.View>(R.id.ttdp_video_card_dislike).performClick()
        // Clicking the popup's content view picks its text, which reaches the dislike listener.
        DislikeHelper.getInstance().popup.contentView.performClick()
        assertEquals(listOf("不感兴趣"), disliked)
    }

    @Test
    fun smallStripTitleOpensTheVideoPageAtItsLastVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = loadCard { DPSdk.factory().loadSmallVideoCard(params(activity), it) }.first!!
        // The title row opens the play screen at the last video the small strip loaded, not the
        // first.
        card.view.findViewById<android.view.View>(R.id.ttdp_video_card_title_layout).performClick()
        val play = Host.started()!!
        assertEquals("card_2", play.getStringExtra("from"))
        assertEquals(shown.last()["group_id"], play.getLongExtra("group_id", 0))
    }
}
