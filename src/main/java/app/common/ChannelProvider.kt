package app.common

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel ("bd", "baidu", "xiaomi", "xm", ...), read from the manifest's
 * `UMENG_CHANNEL` meta-data; "" when the build names none.
 */
object ChannelProvider {
    @JvmStatic
    fun getChannel(context: Context?): String {
        if (context == null) return ""
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The channel id: the channel the build names. */
    @JvmStatic
    fun getCid(context: Context?): String = getChannel(context)

    /** The sub-channel the build names in its `SB` meta-data, "" when none. */
    @JvmStatic
    fun getSb(context: Context?): String {
        if (context == null) return ""
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("SB")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
