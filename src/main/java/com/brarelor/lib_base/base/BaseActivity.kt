/*
 * Each screen owns one progress dialog. It is created lazily and kept non-cancelable by
 * startLoading, closed by onSubmitDone, and dismissed and dropped in onDestroy so it does not
 * outlive the activity. The status bar height comes from a platform dimen resource through the
 * companion, which fragments can call with their own context.
 */
package com.brarelor.lib_base.base

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

// Base of the app's screens: status bar height, soft keyboard, a loading dialog while a request runs
open class BaseActivity : AppCompatActivity() {

    private var loadingDialog: ProgressDialog? = null

    fun statusBarHeight(): Float = statusBarHeight(this)

    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun startLoading() {
        // Once the activity is finishing, no dialog is created or shown.
        if (isFinishing) return
        // The same dialog is reused across calls, so repeated startLoading calls never stack
        // several dialogs.
        val dialog = loadingDialog ?: ProgressDialog(this).also { loadingDialog = it }
        dialog.setCancelable(false)
        dialog.show()
    }

    fun onSubmitDone() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    companion object {
        fun statusBarHeight(context: Context): Float {
            val res = context.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // An id of 0 means the platform resource was not found; the height is then 0f rather
            // than an exception.
            return if (id > 0) res.getDimensionPixelSize(id).toFloat() else 0f
        }
    }
}
