/*
 * Under Robolectric, shadowOf reaches the ConnectivityManager's shadow, so code that reads the
 * active network info sees either no network or a connected Wi-Fi network.
 */
package com.brarelor.xhwnl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Turns the device's network off, or on as Wi-Fi. */
internal fun online(on: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null active network reads as offline; the Wi-Fi info is built as CONNECTED and available,
    // so checks on either state pass.
    shadowOf(cm).setActiveNetworkInfo(if (!on) null else
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}
