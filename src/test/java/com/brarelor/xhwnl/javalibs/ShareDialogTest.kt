/*
 * Shows a ShareDialog with two targets in an activity and lays its list out so the rows exist. It
 * then taps the second row and checks that the listener gets that item's label and that the dialog
 * dismisses itself.
 */
package com.brarelor.xhwnl.javalibs

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brarelor.xhwnl.TestApplication
import com.garvidor.share.ShareDialog
import com.garvidor.share.adapter.ShareAdapter
import com.garvidor.share.ShareItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ShareDialogTest {

    @Test
    fun shareDialogListsTargetsAndReportsThePickedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<CharSequence>()
        val dialog = ShareDialog()
        dialog.items = listOf(ShareItem(0, "微信好友"), ShareItem(0, "朋友圈"))
        dialog.listener = ShareAdapter.OnShareItemClickListener { picked += it.label }
        dialog.show(activity.supportFragmentManager, "share")
        // Running the pending transactions and idling the looper finish show(), so the dialog's
        // list exists.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.listView
        // Without a measure and a layout the RecyclerView has no view holders to look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1) as ShareAdapter.ShareViewHolder
        assertEquals("朋友圈", second.label.text.toString())
        second.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<CharSequence>("朋友圈"), picked)
        // After the pick the dialog is no longer added, meaning it removed itself.
        assertFalse(dialog.isAdded)
    }
}
