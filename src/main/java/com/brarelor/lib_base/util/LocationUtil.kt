/*
 * Receives location fixes as a LocationListener, turns each one into an address with Geocoder away
 * from the main thread, and stores that address in locationDataStore. onLocationChanged starts a
 * flow in a Main-dispatched scope, and its body, saveLocation, runs on the IO dispatcher. Any
 * error, including the rewrapped IOException, reaches the flow's catch and is only logged. The
 * stopped flag is checked before the geocoder lookup and again before the write, so once it is set
 * the remaining work for that fix is skipped.
 */
package com.brarelor.lib_base.util

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import app.common.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import proto.locationDataStore
import java.io.IOException
import java.util.Locale

class LocationUtil(private val context: Context) : LocationListener {
    private var stopped = false
    private var job: Job? = null;
    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so later fixes can still
     * launch their own flows.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onLocationChanged(location: Location) {
        Logger2.debug("onLocationChanged")
        // Each fix launches its own single-emission flow, and job holds only the most recently
        // launched one.
        job = flow<Unit> { saveLocation(location) }
            .flowOn(Dispatchers.IO)
            .conflate()
            .catch {
                Logger2.debug("error msg = ${it.message}")
            }
            .launchIn(scope)
    }

    private suspend fun saveLocation(location: Location?) {
        if (location != null) {
            Logger2.debug("parsingLocation")
            val latitude = location.latitude
            val longitude = location.longitude
            if (stopped) {
                return
            }
            // Addresses are requested for the China locale, so stored names follow that locale
            // where the geocoder supports it.
            val geocoder = Geocoder(context, Locale.CHINA)
            try {
                //1表示maxResults参数,在此我们只返回一个结果
                Logger2.debug("do2")
                val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                if (addressList.isNotEmpty()) {
                    val address = addressList[0]
                    Logger2.debug(address.toString())

                    if (stopped) {
                        return
                    }
                    // updateData hands over the stored record and saves the built copy, so fields
                    // not set below keep their earlier values. Missing names are stored as empty
                    // strings and missing coordinates as 0.0. The stored coordinates come from the
                    // geocoded address, not from the raw fix.
                    context.locationDataStore.updateData { currentAddress2 ->
                        Logger2.debug("update")
                        currentAddress2.toBuilder()
                            .setProvince(address.adminArea ?: "")
                            .setCity(address.locality ?: "")
                            .setDistrict(address.subLocality ?: "")
                            .setStreet(address.subAdminArea ?: "")
                            .setThoroughfare(address.thoroughfare ?: "")
                            .setFeature(address.featureName ?: "")
                            .setLatitude(if (address.hasLatitude()) address.latitude else 0.0)
                            .setLongitude(if (address.hasLongitude()) address.longitude else 0.0)
                            .build()
                    }
                }
            } catch (e: IOException) {
                throw IOException("ERROR: ${e.message}")
            }
        }
    }
}
