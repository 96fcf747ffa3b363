/*
 * Copies an Android Address into a new Address2 built from the current record, so fields not set
 * here keep their stored values. Null text becomes an empty string and missing coordinates become
 * 0.0, so every copied field gets a value.
 */
package com.brarelor.module_calendar.ui

import android.location.Address
import app.proto.Address2
import app.common.Logger2

internal fun updateLocation(current: Address2, address: Address): Address2 {
    Logger2.debug("update")
    // The street field takes the subAdminArea value, and the district field takes subLocality.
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
                // An address with no latitude stores 0.0, the same value as a real position on the
                // equator.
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
