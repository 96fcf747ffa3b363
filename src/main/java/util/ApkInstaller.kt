package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object ApkInstaller {
    /** Hands a downloaded APK (a file path or file uri) to the package installer, as a content uri of the app's file provider. */
    fun install(context: Context, apk: Uri) {
        val uri = if (apk.scheme == null || apk.scheme == "file") FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(apk.path!!)) else apk
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
