/*
 * Copies one bundled asset into a directory on the file system under the same file name. copyAsset
 * opens both streams and hands them to copyStream, which moves the bytes; failures are logged
 * rather than thrown, and both streams are closed in the finally block whatever happened.
 */
package app.lunar

import android.content.Context
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object AssetCopier {
    fun copyAsset(context: Context, srcFileName: String, destDir: String) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = context.assets.open(srcFileName)
            File(destDir).mkdirs()
            output = FileOutputStream(File(destDir, srcFileName))
            copyStream(input, output)
        } catch (ex: Exception) {
            Log.e("tag", "Failed to copy asset file: $srcFileName", ex)
        } finally {
            try {
                input?.close()
            } catch (ex: IOException) {
            }
            try {
                output?.close()
            } catch (ex: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        // Reads in 1024-byte chunks until read returns -1; closing either stream is left to the
        // caller.
        val buffer = ByteArray(1024)
        var size = input.read(buffer)
        while (size != -1) {
            output.write(buffer, 0, size)
            size = input.read(buffer)
        }
    }
}
