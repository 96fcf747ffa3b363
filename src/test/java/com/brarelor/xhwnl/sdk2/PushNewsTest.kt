/*
 * Checks pushNews on the SDK factory. Given a group id, it starts the news detail activity and
 * leaves the group id and channel category in DPNewsDetailActivity.pending. With no group id, or
 * no params at all, it starts nothing. Robolectric records started activities instead of launching
 * them, so the test reads them back from the shadow application.
 */
package com.brarelor.xhwnl.sdk2

import app.storage.AppContext
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.act.DPNewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Push news: the factory opens the pushed article's page
@RunWith(RobolectricTestRunner::class)
class PushNewsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun context() {
        AppContext.setContext(app)
    }

    @Test
    fun pushedGroupOpensTheNewsDetailPage() {
        val params = DPWidgetNewsParams.obtain().channelCategory("news_hot")
        // The pushed group id is set on the field directly; the builder call above sets only the
        // category.
        params.mPushGroupId = "6900000000000000001"
        DPSdk.factory().pushNews(params)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DPNewsDetailActivity::class.java.name, intent.component!!.className)
        // The activity reads its article from the static pending value rather than from intent
        // extras, so that value is what is checked.
        assertEquals("6900000000000000001", DPNewsDetailActivity.pending.groupId)
        assertEquals("news_hot", DPNewsDetailActivity.pending.category)
    }

    @Test
    fun pushWithoutGroupOrParamsOpensNothing() {
        DPSdk.factory().pushNews(DPWidgetNewsParams.obtain())
        DPSdk.factory().pushNews(null)
        // A null here means neither call started any activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
