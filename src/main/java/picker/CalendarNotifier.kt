/*
 * Opens the platform date picker at a given date and hands each confirmed pick to the one
 * registered listener as a new WnlCalendar. A pick confirmed while no listener is set is dropped.
 */
package picker

import android.app.Activity
import android.app.DatePickerDialog
import com.brarelor.lib_base.core.WnlCalendar
import java.util.Calendar

/**
 * 日期选择对话框：以给定日期打开，选定后把新日期交给监听者
 */
class CalendarNotifier {

    interface OnDateSelectedListener {
        fun onDateSelected(calendar: WnlCalendar?)
    }

    private var listener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    fun show(activity: Activity, date: WnlCalendar) {
        // A date that has no calendar opens the picker at today's date.
        val current = date.calendar ?: Calendar.getInstance()
        DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth ->
                val picked = WnlCalendar()
                // The picker reports the month zero-based, and it is passed on unchanged.
                picked.setTime(year, month, dayOfMonth)
                listener?.onDateSelected(picked)
            },
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH),
        ).show()
    }
}
