package ads

import ads.init.AdSdkInitializer

/** Whether the user granted READ_PHONE_STATE at the launcher. */
object PermissionState {
    private var readPhoneStateGranted: Boolean = false

    fun setReadPhoneStateGranted(granted: Boolean) {
        readPhoneStateGranted = granted
        AdSdkInitializer.setReadDeviceIdPermission(granted)
    }

    fun isReadPhoneStateGranted(): Boolean = readPhoneStateGranted
}
