/*
 * Writes values into the settings store, the location proto store and the person store, then reads
 * each back through its flow to check it kept what was written. TestApplication starts the app's
 * own setup, so the stores are the ones the app uses. runBlocking runs the suspend writes and the
 * first() reads one after another on the test thread, so each read follows its write.
 */
package com.brarelor.xhwnl

import org.robolectric.RuntimeEnvironment
import app.common.SettingsStore
import app.proto.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import proto.locationDataStore

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DataStoresTest {
    private val context = RuntimeEnvironment.getApplication() as TestApplication

    @Test
    fun settingsKeepWhatIsWritten() = runBlocking {
        SettingsStore.setAgreement(true)
        assertTrue(SettingsStore.agreementFlow().first())
        // The generic put and observe pair works for any key; the stored true overrides the
        // default false passed to observeBoolean.
        SettingsStore.putBoolean("sp_key_yun_index", true)
        assertTrue(SettingsStore.observeBoolean("sp_key_yun_index", false).first())
        SettingsStore.putString("sp_key_ad", "{}")
        assertEquals("{}", SettingsStore.observeString("sp_key_ad", null).first())
        // Writing null clears the value, so the read falls back to whatever default the caller
        // passes, here none.
        SettingsStore.putString("sp_key_ad", null)
        assertEquals("none", SettingsStore.observeString("sp_key_ad", "none").first())
    }

    @Test
    fun locationAndPersonStoresKeepWhatIsWritten() = runBlocking {
        // updateData maps the stored message through its builder, so all three fields are written
        // in one update.
        context.locationDataStore.updateData { it.toBuilder().setCity("杭州市").setProvince("浙江省").setDistrict("西湖区").build() }
        val address = context.locationDataStore.data.first()
        assertEquals(listOf("杭州市", "浙江省", "西湖区"), listOf(address.city, address.province, address.district))
        // getStore can return null; the !! makes a missing store fail the test right here.
        val store = UserDataStore.getStore(context)!!
        store.updateData { it.toBuilder().setName("张三").setSex("男").setDate("1990-01-02").build() }
        val person = store.data.first()
        assertEquals(listOf("张三", "男", "1990-01-02"), listOf(person.name, person.sex, person.date))
    }
}
