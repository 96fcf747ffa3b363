package com.brarelor.xhwnl.fortune

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.proto.UserDataStore
import com.brarelor.module_fortune.ui.FortuneFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until the condition holds (store and network answers come from other threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", false)
}

/** Puts the person store in the given state (the store lives for the whole test run). */
fun savePerson(name: String, sex: String, date: String) = runBlocking {
    UserDataStore.getStore(RuntimeEnvironment.getApplication())!!.updateData {
        it.toBuilder().setName(name).setSex(sex).setDate(date).build()
    }
}

/** The fortune tab as the main screen shows it: the fragment in an activity. */
fun openFortuneTab(): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FortuneFragment.newInstance()).commitNow()
    return activity
}

fun AppCompatActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun AppCompatActivity.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE
