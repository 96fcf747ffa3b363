/*
 * Builds input in the form enterByApi reads and checks its result codes. A result of 0 opens a
 * page for the item. -1 answers empty, unreadable or expired input. -2 answers a readable item
 * that lacks a field or has api_stream set to false. enter reads the code from the callback, so
 * enterByApi must call it before returning.
 */
package com.brarelor.xhwnl.cards

import android.util.Base64
import app.storage.ConfigHolder
import app.support.CipherUtils
import app.support.CodecUtils
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.act.DPNewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Enter by API: the host hands back item data its server got with the API params
@RunWith(RobolectricTestRunner::class)
class EnterByApiTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() = Host.startSdk()

    /** The item as the host's server hands it on: header with the expiry second, then the encrypted item. */
    private fun data(item: String, expiry: Long = System.currentTimeMillis() / 1000 + 600): String {
        // The expiry is in epoch seconds, by default 600 s from now. The header's length in
        // decimal digits goes in front of it. For example, a 30-character header gives output that
        // starts with "30", followed by the header and then the Base64 of the encrypted item.
        val header = "00a1b2c3" + ConfigHolder.partner + expiry
        return header.length.toString() + header +
            Base64.encodeToString(CipherUtils.encrypt(item, CodecUtils.buildKey("a1b2c3")), Base64.DEFAULT)
    }

    private fun enter(input: String): Int {
        var code: Int? = null
        DPSdk.factory().enterByApi(DPWidgetNewsParams.obtain().scene("home"), input) { c, _ -> code = c }
        // The !! throws unless the callback ran synchronously inside enterByApi.
        return code!!
    }

    /**
     * Left without its closing brace, so that tests can append fields or drop one before closing
     * it.
     */
    private val item = """{"group_id":7001,"title":"T","category":"news_hot","from_user_id":"u1","from_user_type":1,"api_stream":true"""

    @Test
    fun validDataOpensTheItemsPage() {
        assertEquals(0, enter(data("$item}")))
        val detail = Host.started()!!
        assertEquals(DPNewsDetailActivity::class.java.name, detail.component!!.className)
        // The item handed to the detail page is read back from DPNewsDetailActivity.pending.
        assertEquals(7001L, DPNewsDetailActivity.pending.item.groupId)

        // The same item with cell_type 49 opens the play screen instead of the news page.
        assertEquals(0, enter(data("$item,\"cell_type\":49}")))
        assertEquals(DPDrawPlayActivity::class.java.name, Host.started()!!.component!!.className)
    }

    @Test
    fun invalidExpiredOrIncompleteDataIsRefusedWithItsCode() {
        // The checks in order: empty input; malformed input; an expiry 5 s in the past; no
        // from_user_id; and api_stream false. The first three give -1 and the last two give -2.
        assertEquals(-1, enter(""))
        assertEquals(-1, enter("0200garbage-that-is-long-enough"))
        assertEquals(-1, enter(data("$item}", System.currentTimeMillis() / 1000 - 5)))
        assertEquals(-2, enter(data(item.replace("\"from_user_id\":\"u1\",", "") + "}")))
        assertEquals(-2, enter(data(item.replace("true", "false") + "}")))
        // No refused input may start a screen.
        assertNull(Host.started())
    }
}
