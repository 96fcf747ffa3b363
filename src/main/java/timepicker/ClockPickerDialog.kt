/*
 * Shows an AlertDialog around a TimePicker inflated from a custom layout, which has its own
 * confirm and cancel views. Confirm passes the picker's current hour and minute to the optional
 * listener and then dismisses; cancel cancels the dialog. The theme is resolved before the dialog
 * exists, and the picker's hour, minute and 24-hour mode are saved and restored under the keys
 * "hour", "minute" and "is24hour".
 */
package timepicker

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker
import com.brarelor.lib_base.R

class ClockPickerDialog(
    context: Context, theme: Int,
    private val onTimeSetListener: TimePickerDialog.OnTimeSetListener?,
    private val initialHour: Int, private val initialMinute: Int,
    private val is24Hour: Boolean
) : AlertDialog(context, ThemeResolver.resolveTheme(context, theme)),
    DialogInterface.OnClickListener,
    TimePicker.OnTimeChangedListener {

    constructor(
        context: Context,
        onTimeSetListener: TimePickerDialog.OnTimeSetListener?,
        hourOfDay: Int, minute: Int,
        is24Hour: Boolean
    ) : this(context, 0, onTimeSetListener, hourOfDay, minute, is24Hour)

    /**
     * Lives in the companion because it is called inside the superclass constructor call, before
     * any instance member is available.
     */
    companion object ThemeResolver {
        // A theme of 0 falls back to the platform's time picker dialog theme
        fun resolveTheme(context: Context, theme: Int): Int {
            if (theme == 0) {
                val tempValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.timePickerDialogTheme, tempValue, true)
                return tempValue.resourceId
            }
            return theme
        }
    }

    /**
     * Assigned once in the init block below, which runs during construction, so the click handlers
     * and state methods can use it.
     */
    private val timePicker: TimePicker
    private fun onConfirmClick(view: View) {
        // A null listener still lets confirm close the dialog, but it reports nothing.
        if (onTimeSetListener != null) {
            onTimeSetListener.onTimeSet(timePicker, timePicker.currentHour, timePicker.currentMinute)
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        cancel()
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val hour = savedInstanceState.getInt("hour")
        val minute = savedInstanceState.getInt("minute")
        // The 24-hour mode is restored before the hour so that the hour is shown in the restored
        // mode.
        timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePicker.setCurrentHour(hour)
        timePicker.setCurrentMinute(minute)
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        // These keys must match the ones read in onRestoreInstanceState; for example, 14:05 in
        // 24-hour mode saves hour 14, minute 5 and is24hour true.
        state.putInt("hour", timePicker.currentHour)
        state.putInt("minute", timePicker.currentMinute)
        state.putBoolean("is24hour", timePicker.is24HourView)
        return state
    }

    override fun show() {
        super.show()
    }

    /**
     * No dialog buttons are added through setButton; confirm and cancel are handled by the
     * layout's views wired up in init.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {}

    init {
        val li = LayoutInflater.from(getContext())
        val view = li.inflate(R.layout.view_time_picker_dialog, null)
        setView(view)
        timePicker = view.findViewById(R.id.my_time)
        view.findViewById<View>(R.id.tvDialog_Time_confirm).setOnClickListener { onConfirmClick(it) }
        view.findViewById<View>(R.id.tvDialog_Time_cancel).setOnClickListener { onCancelClick(it) }
        // As in restore, the mode is set before the initial hour and minute are applied.
        timePicker.setIs24HourView(is24Hour)
        timePicker.setCurrentHour(initialHour)
        timePicker.setCurrentMinute(initialMinute)
        timePicker.setOnTimeChangedListener(this)
    }

}
