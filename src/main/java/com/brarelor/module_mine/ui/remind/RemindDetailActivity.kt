/*
 * Shows one stored reminder passed in through the route and lets the user edit or delete it.
 * onCreate injects model and binds the views and click handler. refreshViews then copies the model
 * into working fields and shows or hides inputs by type: "记事", "生日" or any other value. The date
 * and repeat pickers only change those working fields and labels. Save writes them back into
 * model, checks the text each type requires, updates the row through lunarDao and finishes. Delete
 * asks for confirmation and removes the row, then removes calendar events titled with the record's
 * text or name.
 */
package com.brarelor.module_mine.ui.remind

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker
import com.brarelor.module_mine.R
import com.brarelor.module_mine.weight.BottomSheetSelectDialog
import app.calendar.CalendarEventWriter
import app.lunar.CalendarUtils
import app.common.InsetsListeners
import app.common.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Calendar

@Route(path = "/mine/remind_detail")
class RemindDetailActivity : BaseActivity(), View.OnClickListener {
    private var nameInput: EditText?=null
    private var textInput: EditText?=null
    private var noteInput: EditText?=null
    private var dateLayout: LinearLayout? = null
    private var repeatLayout: LinearLayout? = null
    private var nameLayout: LinearLayout? = null
    private var dateView: TextView? = null
    private var repeatView: TextView? = null
    private var labelView: TextView? = null
    private var nameTitleView: TextView? = null
    private var repeatTitleView: TextView? = null
    private var saveButton: Button? = null

    // 类型: 年, 月, 日, 时, 分, 星期, 类型（记事 生日 纪念日）
    private var year:Int = 0
    private var month:Int = 0
    private var day:Int = 0
    private var hour:Int = 0
    private var minute:Int = 0
    private var week:String? = null
    private var type:String? = null
    // 重复类型（根据type），年、月、日、周、天
    private val repeatTypes = arrayOf("不重复", "每年", "每月", "每周", "每日")
    private val remindTypes = arrayOf("当天提醒", "提前一天", "提前三天", "提前一个月")
    // 是否为农历
    private var lunar: Boolean = false
    // 选择的日期文本
    private var date:String? = null
    // 选择的重复类型
    private val repeatType = java.util.ArrayList<String>()
    /**
     * Filled by ARouter's inject in onCreate from the "model" intent extra. When it is null, the
     * date, repeat, save and delete handlers return without doing anything, and refreshViews
     * leaves the layout as inflated.
     */
    @JvmField
    @Autowired
    var model: DBRemindModel? = null

    /**
     * Dispatches clicks from the date row, repeat row, save button and delete icon, which are
     * registered in bindListeners.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.lyRemindDetail_date -> {
                if (model==null) return
                // Records ("记事") also pick hour and minute; every other type picks only a date.
                val picker = AlertTimePicker(
                    this@RemindDetailActivity, if ("记事" == type) AlertTimePicker.PickerType.YEAR_MONTH_DAY_HOUR else AlertTimePicker.PickerType.YEAR_MONTH_DAY
                )
                picker.setListener(object : AlertTimePicker.TimePickerListener {
                    override fun onConfirm(timePicker: AlertTimePicker?, result: AlertTimePicker.PickResult?) {
                        if (result == null) return
                        lunar = result.type === AlertTimePicker.CalendarType2.LUNAR
                        labelView!!.text = if(lunar)"农历" else "公历"
                        val instance = Calendar.getInstance()
                        // The code treats result.month as zero-based, as Calendar.set expects, so
                        // month below adds one: 2 is March here and is stored as 3. Only year,
                        // month and day are set, so the weekday comes from the chosen date.
                        instance.set(result.year, result.month, result.day)
                        week = CalendarUtils.getWeek(instance)
                        year = result.year
                        month = result.month + 1
                        day = result.day
                        hour = result.hour
                        minute = result.minute
                        date = result.text
                        if ("记事" == type) {
                            // Example: hour 9 and minute 5 render as "9:05" after the picker text
                            // and weekday. Minute is zero-padded; hour is not.
                            dateView!!.text = String.format("%s%s %s:%02d", result.text, week, result.hour, result.minute)
                        }else if ("生日" == type){
                            // Drops the first five characters of the picker text. Text shorter
                            // than five characters makes substring throw
                            // StringIndexOutOfBoundsException.
                            dateView?.text = result.text?.substring(5);
                        }else {
                            dateView?.text = result.text
                        }

                    }

                    override fun onCancel(timePicker: AlertTimePicker?) {}
                    override fun onDismiss(timePicker: AlertTimePicker?) {}
                })
                // The picker opens on the current date, not on the reminder's stored date.
                picker.setDateFromCalendar(Calendar.getInstance())
                picker.show()
            }
            R.id.lyRemindDetail_repeat -> {
                if (model==null) return
                // 选择重复
                val dialog = BottomSheetSelectDialog(this)
                val isRecord = "记事" == type
                // Records get repeatTypes and other types get remindTypes, each passed with its
                // own flag and starting index.
                dialog.setItems(if (isRecord) repeatTypes else remindTypes, !isRecord, if (isRecord) 0 else 1)
                dialog.setListener(object : BottomSheetSelectDialog.SelectListener {
                    override fun onSelected(data: Set<String>) {
                        // Joins the chosen items with commas in the set's iteration order. For
                        // example, {"当天提醒", "提前一天"} becomes "当天提醒,提前一天", and an empty set leaves
                        // the label empty.
                        val sb = StringBuffer()
                        for (string in data) {
                            if (sb.isNotEmpty()) sb.append(",")
                            sb.append(string)
                        }
                        repeatView!!.text = sb.toString()
                        repeatType.clear()
                        repeatType.addAll(data)
                    }
                })
                dialog.show2()
            }
            R.id.btnRemindDetail_save -> {
                // Copies every working field back even if no picker was used, since refreshViews
                // loaded them from this same model. time becomes the current epoch milliseconds.
                val remindModel = model ?: return
                remindModel.date = date
                remindModel.year = year
                remindModel.month = month
                remindModel.day = day
                remindModel.hour = hour
                remindModel.minute= minute
                remindModel.week = week
                remindModel.lunar = if (lunar) 1 else 0
                remindModel.type = type
                remindModel.time = Calendar.getInstance().time.time
                // Joins year, month and day with 年, 月 and 日, then appends the weekday after a
                // space. A null week prints as "null".
                val s = String.format("%s年%s月%s日 %s", year, month, day,week)
                remindModel.header = s
                val isRecord = "记事" == type
                if (isRecord) {
                    // 记事
                    val editable = textInput?.text
                    // A record is saved only with non-empty text. The toast and return keep the
                    // activity open, with model already holding the assigned working fields in
                    // memory.
                    if (editable.isNullOrEmpty()) {
                        ToastHelper.show(this, "记事不得为空哦")
                        return
                    }
                    // repeat stores the label shown in repeatView: either the comma-joined dialog
                    // selection or the model's original repeat text.
                    remindModel.text = textInput?.text.toString()
                    remindModel.repeat = repeatView?.text.toString()
                    val database = CalendarDatabase.getDatabase(this)
                    database?.lunarDao?.update(remindModel)
                    finish()
                } else {
                    // Birthdays need only a name; any other non-record type needs both a name and
                    // a note.
                    if ("生日" == type) {
                        val editable = nameInput?.text
                        if (editable.isNullOrEmpty()) {
                            ToastHelper.show(this, "姓名不能为空哦")
                            return
                        }
                        remindModel.name = nameInput?.text.toString()
                        remindModel.repeat = repeatView?.text.toString()
                        val database = CalendarDatabase.getDatabase(this)
                        database?.lunarDao?.update(remindModel)
                        finish()
                        return
                    }
                    val editable = nameInput?.text
                    if (editable.isNullOrEmpty() ||  noteInput?.text.isNullOrEmpty() ) {
                        ToastHelper.show(this, "纪念日和备注不能为空哦")
                        return
                    }
                    remindModel.name = nameInput?.text.toString()
                    remindModel.note = noteInput?.text.toString()
                    remindModel.repeat = repeatView!!.text.toString()
                    val database = CalendarDatabase.getDatabase(this)
                    database?.lunarDao?.update(remindModel)
                    finish()
                }
            }
            R.id.ivRemindDetail_delete -> {
                if (model==null) return
                val builder = AlertDialog.Builder(this@RemindDetailActivity)
                builder.setTitle("删除提醒")
                builder.setMessage("确认删除此提醒吗?")
                builder.setPositiveButton("确认") { _, _ ->
                    // 删除提醒
                    val database = CalendarDatabase.getDatabase(this)
                    // Removes the database row first, then the calendar events whose title equals
                    // the record's text for "记事" or its name otherwise. The !! requires that text
                    // or name to be non-null.
                    database?.lunarDao?.delete(model)
                    if (model?.type=="记事"){
                        CalendarEventWriter.deleteEventsByTitle(this, model?.text!!)
                    }else{
                        CalendarEventWriter.deleteEventsByTitle(this, model?.name!!)
                    }
                    finish()
                }
                builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before refreshViews, which reads model. It fills model from the launching
        // intent through the Autowired injector.
        ARouter.getInstance().inject(this)
        // Lets the window draw behind the system bars. The status bar placeholder view gets
        // InsetsListeners as its insets listener.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_remind_detail)
        findViewById<View>(R.id.status_bar_view).setOnApplyWindowInsetsListener(InsetsListeners)
        nameInput = findViewById(R.id.etRemindDetail_name)
        textInput = findViewById(R.id.etRemindDetail_text)
        noteInput = findViewById(R.id.etRemindDetail_note)
        dateLayout = findViewById(R.id.lyRemindDetail_date)
        repeatLayout = findViewById(R.id.lyRemindDetail_repeat)
        nameLayout = findViewById(R.id.lyRemindDetail_name)
        labelView = findViewById(R.id.tvRemindDetail_label)
        dateView = findViewById(R.id.tvRemindDetail_date)
        repeatView = findViewById(R.id.tvRemindDetail_repeat)
        nameTitleView = findViewById(R.id.tvRemindDetail_name_title)
        repeatTitleView = findViewById(R.id.tvRemindDetail_repeat_title)
        saveButton = findViewById(R.id.btnRemindDetail_save)
        // The back icon closes the screen without saving anything.
        findViewById<AppCompatImageView>(R.id.ivRemindDetail_back).setOnClickListener { finish()  }
        // Listeners are bound even when model is null. In that case the rows still take clicks,
        // but each handler returns early.
        bindListeners()
        refreshViews()
    }

    private fun bindListeners() {
        dateLayout?.setOnClickListener(this)
        repeatLayout?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivRemindDetail_delete).setOnClickListener(this)
    }

    /**
     * Loads model into the working fields and labels. Any lunar value other than 1 is shown as 公历.
     */
    private fun refreshViews() {
        val model = this.model?: return
        year = model.year
        month = model.month
        day = model.day
        week = model.week
        hour = model.hour
        minute = model.minute
        date = model.date
        lunar = model.lunar == 1
        labelView?.text = if (lunar) "农历" else "公历"
        repeatView?.text = model.repeat
        type = model.type
        // Records hide the name row and the note. Birthdays hide text and note. Every other type
        // is titled 纪念日 and shows name, note and a full date.
        when (type) {
            "记事" -> {
                // 隐藏姓名/纪念日/备注
                nameLayout?.visibility = View.GONE
                noteInput?.visibility = View.GONE
                textInput?.setText(model.text)
                // Built from the stored fields, including the one-based month, rather than from
                // the saved date text.
                dateView?.text = String.format("%s年%s月%s日%s %s:%02d", year, month, day, week, hour, minute)
            }
            "生日" -> {
                // 隐藏记事
                textInput?.visibility = View.GONE
                noteInput?.visibility = View.GONE
                nameInput?.setText(model.name)
                repeatTitleView?.text = "提醒"
                // Birthdays show only month and day, without the year.
                dateView?.text = String.format("%s月%s日", month, day)
            }
            else -> {
                textInput?.visibility = View.GONE
                nameTitleView?.text = "纪念日"
                nameInput?.setText(model.name)
                noteInput?.setText(model.note)
                repeatTitleView?.text = "提醒"
                dateView?.text = String.format("%s年%s月%s日", year, month, day)
            }
        }
    }
}
