package app.wechat.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object ImageUtils {
    /** The bitmap as PNG bytes for a share message; recycles the bitmap when asked to. */
    fun bitmapToBytes(bitmap: Bitmap?, recycle: Boolean): ByteArray {
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        if (recycle) bitmap.recycle()
        return out.toByteArray()
    }
}
