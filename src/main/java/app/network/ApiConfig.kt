package app.network

/**
 * Base URLs of the app's remote services. Each is a system property, so a run or a test can point
 * the clients at another host (e.g. -Dxhwnl.api.url=http://127.0.0.1:8080/).
 */
object ApiConfig {
    /** The app's own backend: menus, ads, holidays, history today, feedback, update check. */
    const val BACKEND_URL = "xhwnl.api.url"

    /** The data API: fortune, weather, life index, birthday, zodiac, dream. */
    const val DATA_URL = "xhwnl.data.url"

    fun backendUrl(): String = System.getProperty(BACKEND_URL, "http://api.xhwnl.invalid/")

    fun dataUrl(): String = System.getProperty(DATA_URL, "http://data.xhwnl.invalid/")
}
