/*
 * Lets the user create one of three kinds of reminder: a "记事" note, a "生日" birthday, or, for any
 * other type string, an anniversary. Each saved reminder goes into the local database and into the
 * device calendar. The type given to newInstance decides which inputs initRemindData shows, which
 * picker mode and option list onClick opens, and which validation and calendar call saveRemind
 * uses. The chosen date and time live in the year to minute fields. They are seeded from the
 * shared selected date and replaced when the picker is confirmed. Saving requires WRITE_CALENDAR:
 * the save button saves at once, shows a rationale dialog, or requests the permission, and the
 * launcher saves after write access is granted.
 */
package com.brarelor.module_mine.ui.remind

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.brarelor.lib_base.base.BaseFragment
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker.CalendarType2
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker.PickResult
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker.PickerType
import com.brarelor.module_mine.R
import com.brarelor.module_mine.weight.BottomSheetSelectDialog
import app.calendar.CalendarEventWriter
import app.common.ToastHelper
import app.lunar.CalendarUtils
import java.util.Calendar

class RemindAddFragment : BaseFragment(), View.OnClickListener {

    private var textEdit: EditText? = null

    private var nameEdit: EditText? = null

    private var noteEdit: EditText? = null

    private var dateLayout: LinearLayout? = null

    private var repeatLayout: LinearLayout? = null

    private var nameLayout: LinearLayout? = null

    private var labelView: TextView? = null

    private var dateView: TextView? = null

    private var repeatView: TextView? = null

    private var nameTitleView: TextView? = null

    private var repeatTitleView: TextView? = null

    private var saveButton: Button? = null

    /**
     * Type read from the TYPE_REMIND argument. It stays null when there are no arguments, and then
     * saveRemind takes the anniversary branch.
     */
    private var remindType: String? = null

    /**
     * Chosen date and time. month is 1-based (1..12), unlike java.util.Calendar, so every
     * Calendar.set below subtracts one.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour = 0
    private var minute = 0
    private var weekText: String? = null

    private var dateChanged = false
    /**
     * Set from the picker's calendar type and stored in the record as lunar 1 or 0.
     */
    private var isLunar = false
    /**
     * Picker text. It stays null until the picker is confirmed, and saveRemind then stores ""
     * instead.
     */
    private var dateText: String? = null

    /**
     * Repeat choices, offered only for "记事". The selected labels are joined with commas into
     * repeatView and passed on as the repeat text.
     */
    private val repeatOptions = arrayOf("不重复", "每年", "每月", "每周", "每日")

    /**
     * Lead-time choices for the other types. parseAlert turns each label into 0, 1, 3 or 30.
     */
    private val alertOptions = arrayOf("当天提醒", "提前一天", "提前三天", "提前一个月")

    /**
     * Copy of the latest bottom-sheet selection, replaced on each selection.
     */
    private val selectedRepeats = ArrayList<String>()

    // Saves the reminder once the calendar write permission has been granted.
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean>? ->
            if (isGranted != null) {
                // Only the write result is checked. A denied READ_CALENDAR in the same request
                // does not block saving, and a missing or false write result does nothing.
                val writeGranted = isGranted[Manifest.permission.WRITE_CALENDAR]
                if (writeGranted != null && writeGranted) {
                    saveRemind()
                }
            }
        }

    companion object {
        /**
         * Stores the type under TYPE_REMIND. initRemindData reads it after the views exist, so the
         * type-specific layout only applies to fragments built here.
         */
        fun newInstance(type: String?): RemindAddFragment {
            val fragment = RemindAddFragment()
            val bundle = Bundle()
            bundle.putString("TYPE_REMIND", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_remind_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameEdit = view.findViewById(R.id.etRemind_name)
        textEdit = view.findViewById(R.id.etRemind_text)
        noteEdit = view.findViewById(R.id.etRemind_note)
        dateLayout = view.findViewById(R.id.lyRemindAdd_date)
        repeatLayout = view.findViewById(R.id.lyRemindAdd_repeat)
        nameLayout = view.findViewById(R.id.lyRemindAdd_name)
        labelView = view.findViewById(R.id.tvRemindAdd_label)
        dateView = view.findViewById(R.id.tvRemindAdd_date)
        repeatView = view.findViewById(R.id.tvRemindAdd_repeat)
        nameTitleView = view.findViewById(R.id.tvRemindAdd_name_title)
        repeatTitleView = view.findViewById(R.id.tvRemindAdd_repeat_title)
        saveButton = view.findViewById(R.id.btnRemindAdd_save)
        // Views must be looked up before initRemindData, which writes into them.
        bindClickListeners()
        initRemindData()
    }

    private fun bindClickListeners() {
        dateLayout?.setOnClickListener(this)
        repeatLayout?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
    }

    private fun initRemindData() {
        val calendarDateManager: CalendarDateManager? = CalendarDateManager.getInstance()
        val calendar: WnlCalendar? = calendarDateManager?.selectDate
        // Falls back to 1 January 2022, 12:00 when no date is selected. getMonth is treated as
        // 0-based, so a month of 0 becomes 1.
        year = calendar?.getYear() ?: 2022
        month = (calendar?.getMonth() ?: 0) + 1
        day = calendar?.getDAY() ?: 1
        weekText = calendar?.getWeekStr2()
        hour = calendar?.calendar?.get(Calendar.HOUR_OF_DAY) ?: 12
        minute = calendar?.calendar?.get(Calendar.MINUTE) ?: 0
        // Without arguments none of the layout changes below run, and every input stays visible.
        if (arguments != null) {
            remindType = arguments?.getString("TYPE_REMIND")
            if (remindType == "记事") {
                nameLayout?.visibility = View.GONE
                noteEdit?.visibility = View.GONE
                dateView?.let {
                    // Example: 5 March 2024 at 9:07 shows as 2024年3月5日 followed by the week text
                    // and 9:07. Only the minute is zero-padded by %02d.
                    it.text = String.format(
                        "%s年%s月%s日%s %s:%02d",
                        year,
                        month,
                        day,
                        weekText,
                        hour,
                        minute
                    )
                }
            } else if (remindType == "生日") {
                // Birthdays show month and day only. The default lead-time label 提前一天 is what
                // parseAlert later reads as 1 if the user picks nothing.
                textEdit?.visibility = View.GONE
                noteEdit?.visibility = View.GONE
                repeatTitleView?.text = "提醒"
                repeatView?.text = "提前一天"
                dateView?.let {
                    it.text = String.format("%s月%s日", month, day)
                }
            } else {
                // Any type other than the two above gets the anniversary layout, which keeps the
                // name and note inputs.
                textEdit?.visibility = View.GONE
                nameTitleView?.text = "纪念日"
                nameEdit?.hint = "请输入纪念日名称"
                repeatTitleView?.text = "提醒"
                repeatView?.text = "提前一天"
                dateView?.let {
                    it.text = String.format("%s年%s月%s日", year, month, day)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lyRemindAdd_date -> {
                if (activity == null) return
                // Only "记事" lets the user pick an hour and minute. For the other types, hour and
                // minute keep whatever the picker result returns.
                val timePickerType =
                    if (remindType == "记事") PickerType.YEAR_MONTH_DAY_HOUR else PickerType.YEAR_MONTH_DAY
                val timePicker = AlertTimePicker(activity!!, timePickerType)
                timePicker.setListener(object : AlertTimePicker.TimePickerListener {
                    override fun onConfirm(dialog: AlertTimePicker?, result: PickResult?) {
                        if (result == null) return
                        isLunar = (result.type == CalendarType2.LUNAR)
                        labelView!!.text = if (isLunar) "农历" else "公历"
                        // The picker month is 0-based. It goes straight into Calendar.set to
                        // compute the weekday, and is stored plus one.
                        val calendar = Calendar.getInstance()
                        calendar.set(result.year, result.month, result.day)
                        weekText = CalendarUtils.getWeek(calendar)
                        year = result.year
                        month = result.month + 1
                        day = result.day
                        hour = result.hour
                        minute = result.minute
                        dateText = result.text
                        dateChanged = true
                        if (remindType == "记事") {
                            dateView!!.text = String.format(
                                "%s%s %s:%02d",
                                result.text,
                                weekText,
                                result.hour,
                                result.minute
                            )
                        } else if (remindType == "生日") {
                            // Drops the first five characters of the picker text, so only the rest
                            // is shown for birthdays.
                            dateView?.text = result.text?.substring(5)
                        } else {
                            dateView?.text = result.text
                        }
                    }

                    override fun onCancel(dialog: AlertTimePicker?) {

                    }

                    override fun onDismiss(dialog: AlertTimePicker?) {

                    }

                })
                // The picker always opens at the current time, not at the date already chosen.
                timePicker.setDateFromCalendar(Calendar.getInstance())
                timePicker.show()
            }

            R.id.lyRemindAdd_repeat -> {
                val sheetDialog = BottomSheetSelectDialog(activity!!)
                // "记事" uses the repeat list, and every other type uses the lead-time list. The
                // last two arguments change with the same choice.
                val multiSelect = remindType == "记事"
                sheetDialog.setItems(
                    if (multiSelect) repeatOptions else alertOptions,
                    !multiSelect,
                    if (multiSelect) 0 else 1
                )
                sheetDialog.setListener(object : BottomSheetSelectDialog.SelectListener {
                    override fun onSelected(data: Set<String>) {
                        // Joins the labels in the set's iteration order. For example, {每月, 每周}
                        // becomes 每月,每周, and an empty set clears the shown text.
                        val sb = StringBuffer()
                        for (text in data) {
                            if (sb.isNotEmpty()) {
                                sb.append(",")
                            }
                            sb.append(text)
                        }
                        repeatView!!.text = sb.toString()
                        selectedRepeats.clear()
                        selectedRepeats.addAll(data)
                    }
                })
                sheetDialog.show2()
            }

            R.id.btnRemindAdd_save -> {
                // Three paths: save directly when write access is held, explain first when the
                // system asks for a rationale, or otherwise request both calendar permissions.
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.WRITE_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED) {
                    saveRemind()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                    showPermissionRationale()
                } else {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps a lead-time label to the number passed to addReminder: 1, 3 or 30. 当天提醒 and any other
     * text, including a comma-joined list, give 0.
     */
    private fun parseAlert(alert: String): Int {
        when (alert) {
            "提前一天" -> {
                return 1
            }
            "提前三天" -> {
                return 3
            }
            "提前一个月" -> {
                return 30
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Checks the chosen time first, then fills a record, then runs the type branch. Each branch
     * validates, inserts into the database, writes to the calendar and finishes the activity, in
     * that order.
     */
    private fun saveRemind() {
        val c1 = Calendar.getInstance()
        // A reminder time that is not after now is refused
        val chosen = (c1.clone() as Calendar).apply { set(year, month - 1, day, hour, minute, 0) }
        if (!chosen.after(c1)) {
            ToastHelper.show(requireContext(), "提醒时间必须大于当前时间哦")
            return
        }
        var remindModel = DBRemindModel()
        remindModel.date = if (TextUtils.isEmpty(dateText)) "" else dateText
        remindModel.year = year
        remindModel.month = month
        remindModel.day = day
        remindModel.hour = hour
        remindModel.minute = minute
        remindModel.week = if (TextUtils.isEmpty(weekText)) "" else weekText
        remindModel.lunar = if (isLunar) 1 else 0
        remindModel.type = if (TextUtils.isEmpty(remindType)) "" else remindType
        // Holds the moment of saving, because c1 still holds now here. It must be read before the
        // c1.set calls below reuse c1 for the event start.
        remindModel.time = c1.timeInMillis
        remindModel.header = String.format("%s年%s月%s日 %s", year, month, day, weekText)
        remindModel.name = ""
        remindModel.repeat = ""
        remindModel.text = ""
        remindModel.note = ""
        // Each branch checks its own inputs after the time check and returns before any write. A
        // failed check leaves both the database and the calendar untouched.
        if (remindType == "记事") {
            if (textEdit?.text == null || textEdit?.text?.length == 0) {
                ToastHelper.show(requireContext(), "记事不得为空哦")
                return
            }
            remindModel.text = textEdit?.text.toString()
            remindModel.repeat = repeatView?.text.toString()
            val calendarDatabase = CalendarDatabase.getDatabase(activity!!)
            calendarDatabase?.lunarDao?.insert(remindModel)
            // Only five fields are set, so the event start keeps the seconds and milliseconds of
            // the moment c1 was created.
            c1.set(year, month - 1, day, hour, minute)
            // The note text is the event title, with an empty second text, 0, and the comma-joined
            // repeat labels.
            CalendarEventWriter.addEvent(
                activity, textEdit?.text.toString(), "",
                c1.timeInMillis, 0, repeatView!!.text.toString()
            )
            activity?.finish()
        } else if (remindType == "生日") {
            // Birthdays need only a name. The lead-time label is stored as repeat and also passed
            // to parseAlert.
            if (nameEdit?.text == null || nameEdit?.text?.length == 0) {
                ToastHelper.show(requireContext(), "姓名不能为空哦")
                return
            }
            remindModel.name = nameEdit?.text.toString()
            remindModel.repeat = repeatView?.text.toString()
            val calendarDatabase = CalendarDatabase.getDatabase(activity!!)
            calendarDatabase?.lunarDao?.insert(remindModel)
            c1.set(year, month - 1, day, hour, minute)
            // Passes "生日" as the second text, the number from parseAlert, and the label itself.
            CalendarEventWriter.addReminder(
                activity!!, nameEdit?.text.toString(), "生日",
                c1.timeInMillis, parseAlert(repeatView!!.text.toString()),
                repeatView!!.text.toString()
            )
            activity?.finish()
        } else {
            // Anniversaries need both a name and a note. The note goes into the record and is the
            // calendar entry's second text.
            if (nameEdit?.text == null || nameEdit?.text?.length == 0 || noteEdit?.text == null || noteEdit?.text?.length == 0
            ) {
                ToastHelper.show(requireContext(), "纪念日和备注不能为空哦")
                return
            }
            remindModel.name = nameEdit?.text.toString()
            remindModel.note = noteEdit?.text.toString()
            remindModel.repeat = repeatView!!.text.toString()
            val calendarDatabase = CalendarDatabase.getDatabase(activity!!)
            calendarDatabase?.lunarDao?.insert(remindModel)
            c1.set(year, month - 1, day, hour, minute)
            CalendarEventWriter.addReminder(
                activity, nameEdit?.text.toString(), noteEdit?.text.toString(),
                c1.timeInMillis, parseAlert(repeatView!!.text.toString()),
                repeatView!!.text.toString()
            )
            activity?.finish()
        }
    }

    /**
     * Only the positive button requests the permissions again. The neutral and negative buttons
     * are handled by DialogDismissListener and DialogCloseListener.
     */
    private fun showPermissionRationale() {
        if (context == null) return
        val alertDialog = AlertDialog.Builder(context!!)
            .setTitle("日历权限请求说明")
            .setMessage("由于各大平台的限制，为了更好的提供记事提醒，请提供一下日历的权限，感谢配合")
            .setNeutralButton(
                "不要再提示",
                DialogDismissListener()
            )
            .setNegativeButton(
                "取消",
                DialogCloseListener()
            )
            .setPositiveButton(
                "感谢,去申请",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Uses the same launcher as the save button, so a grant here also saves
                        // the reminder right away.
                        permissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                            )
                        )
                    }
                }
            )
        alertDialog.show()
    }
}
