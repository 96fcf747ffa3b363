/*
 * Dismisses the dialog on any button click, ignoring the button index.
 */
package com.brarelor.module_mine.ui.remind

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
