package ads

/** Whether the user granted READ_PHONE_STATE at the launcher. */
object PermissionState {
    private var readPhoneStateGranted: Boolean = false

    fun setReadPhoneStateGranted(granted: Boolean) {
        readPhoneStateGranted = granted
    }

    fun isReadPhoneStateGranted(): Boolean = readPhoneStateGranted
}
