package app.common

import android.app.Activity
import android.view.View
import screen.ScreenUtil

/** Keeps a view drawn over the splash clear of the status bar: its top padding takes the bar's height. */
fun Activity.adjust(view: View?) {
    view ?: return
    view.setPadding(view.paddingLeft, ScreenUtil.getStatusBarHeight(this), view.paddingRight, view.paddingBottom)
}
