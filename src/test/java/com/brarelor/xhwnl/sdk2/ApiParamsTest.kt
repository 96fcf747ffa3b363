/*
 * Exercises the encoded API params. The factory's output for the stream scene decodes back to
 * query fields, and decodeData refuses short, expired or wrong-version input. parseFeedList
 * accepts packed feed JSON only when ret is 0. pack builds inputs in the same layout the decoder
 * reads: the header length, a header holding version, key, partner and expiry seconds, then the
 * Base64 ciphertext. The partner and secure key in config must be set before any encode or decode.
 */
package com.brarelor.xhwnl.sdk2

import android.util.Base64
import app.storage.AppContext
import app.storage.ConfigHolder
import app.support.ApiParamsUtil
import app.support.CipherUtils
import app.support.CodecUtils
import com.bytedance.sdk.dp.DPApiScene
import com.bytedance.sdk.dp.DPSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The SDK's API params: what the factory hands the host, and the data coming back
@RunWith(RobolectricTestRunner::class)
class ApiParamsTest {
    @Before
    fun config() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        ConfigHolder.partner = "xhwnl_calendar"
        ConfigHolder.secureKey = "xhwnl-feed-key"
    }

    /** Header of the given seconds, then the text encrypted with the header's key. */
    private fun pack(plain: String, seconds: Long): String {
        val key = "a1b2c3"
        // With the partner "xhwnl_calendar" and a ten-digit seconds value, the header is 2 + 6 +
        // 14 + 10 = 32 characters, beginning with version "00".
        val header = "00" + key + ConfigHolder.partner + seconds
        val body = Base64.encodeToString(CipherUtils.encrypt(plain, CodecUtils.buildKey(key)), Base64.DEFAULT)
        // The length prefix lets the decoder split the header from the Base64 body, so pack's
        // output begins "3200".
        return header.length.toString() + header + body
    }

    @Test
    fun factoryParamsDecodeBackToTheRequestFields() {
        // encoded and read back within the same second, the header's time not yet passed
        while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(20)
        val encoded = DPSdk.factory().getApiParams(DPApiScene.API_STREAM)
        val plain = ApiParamsUtil.getInstance().decodeData(encoded)
        // Builds a map from the decoded query string. substringBefore and substringAfter split at
        // the first "=", so a value containing "=" stays whole.
        val fields = plain.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("api_stream", fields["awake_type"])
        assertTrue(fields.containsKey("signature"))
        // The same layout pack produces: a 32-character header length, then version "00".
        assertTrue(encoded.startsWith("3200"))
    }

    @Test
    fun decodeRefusesShortExpiredAndOtherVersions() {
        val util = ApiParamsUtil.getInstance()
        // Ten minutes ahead, so the header's time cannot pass while the test runs.
        val later = System.currentTimeMillis() / 1000 + 600
        assertEquals("{\"a\":1}", util.decodeData(pack("{\"a\":1}", later)))
        // The length "02" gives a header of just "00", leaving the body "abc"; decodeData returns
        // null for it.
        assertNull(util.decodeData("0200abc"))
        // An expiry five seconds in the past is refused with null.
        assertNull(util.decodeData(pack("{\"a\":1}", System.currentTimeMillis() / 1000 - 5)))
        // Characters 2 and 3 are the version right after the "32" length; changing them to "01"
        // makes decodeData return null.
        assertNull(util.decodeData(pack("{\"a\":1}", later).replaceRange(2, 4, "01")))
    }

    @Test
    fun feedListFromApiDataIsMarkedAsComingFromTheApi() {
        val later = System.currentTimeMillis() / 1000 + 600
        val json = "{\"ret\":0,\"req_id\":\"r1\",\"data\":[{\"group_id\":7,\"title\":\"T\",\"category\":\"__all__\"}]}"
        // The feed JSON is packed the same way as the params, so parseFeedList decodes first and
        // then reads ret and data.
        val items = ApiParamsUtil.getInstance().parseFeedList(pack(json, later))
        assertEquals(1, items.size)
        assertTrue(items[0].isFromApi)
        // A non-zero ret gives null rather than an empty list.
        assertNull(ApiParamsUtil.getInstance().parseFeedList(pack("{\"ret\":5,\"data\":[]}", later)))
    }
}
