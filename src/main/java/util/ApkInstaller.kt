package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object ApkInstaller {
    /** Hands a downloaded APK (a file path or file uri) to the package installer. */
    fun install(context: Context, apk: Uri) {
        val uri = if (apk.scheme == null) Uri.fromFile(File(apk.path!!)) else apk
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
