/*
 * Writes debug and error messages to the Android log under a default or caller-given tag, and
 * falls back to the default when the tag is null. One shared switch silences all four methods
 * while it is off.
 */
package app.common

import android.util.Log

object Logger2 {
    private val TAG_DEFAULT = "Logger-base"
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        Logger2.enabled = enabled
    }

    fun debug(msg: String) {
        if (enabled) {
            Log.d(TAG_DEFAULT, msg)
        }
    }

    fun debugWithTag(tag: String?, msg: String) {
        if (enabled) {
            Log.d(tag ?: TAG_DEFAULT, msg)
        }
    }

    fun error(msg: String) {
        if (enabled) {
            Log.e(TAG_DEFAULT, msg)
        }
    }

    fun errorWithTag(tag: String?, msg: String) {
        if (enabled) {
            Log.e(tag ?: TAG_DEFAULT, msg)
        }
    }
}
