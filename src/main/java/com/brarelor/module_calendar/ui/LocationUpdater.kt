package com.brarelor.module_calendar.ui

import android.location.Address
import location.LocationInfo
import logging.Logger

internal fun updateLocation(current: LocationInfo, address: Address): LocationInfo {
    Logger.d("update")
    return current.toBuilder()
        .setProvince(address.adminArea ?: "")
        .setCity(address.locality ?: "")
        .setDistrict(address.subLocality ?: "")
        .setStreet(address.subAdminArea ?: "")
        .setThoroughfare(address.thoroughfare ?: "")
        .setFeature(address.featureName ?: "")
        .setLatitude(
            if (address.hasLatitude()) {
                address.latitude
            } else {
                0.0
            }
        )
        .setLongitude(
            if (address.hasLongitude()) {
                address.longitude
            } else {
                0.0
            }
        ).build()
}
