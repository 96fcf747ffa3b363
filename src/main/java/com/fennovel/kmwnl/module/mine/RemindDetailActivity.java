/*
 * Shows one saved reminder for editing and writes the edits back to the calendar database. ARouter
 * injection fills remindModel from the launching intent. bindRemindData then copies its date
 * fields into the activity's year, month, day, hour, minute and weekText fields and shapes the
 * form by type: "记事" shows the content box, "生日" only the name, and any other type the name and
 * remark. The date picker and repeat sheet overwrite those fields and the repeat label. The save
 * click copies them back into the same model object before updating the row, while delete removes
 * the row, cancels the scheduled reminder and closes the screen.
 */
package com.fennovel.kmwnl.module.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.core.db.CalendarDatabase;
import com.fennovel.kmwnl.core.db.mdoel.DBRemindModel;
import com.fennovel.kmwnl.weight.BottomSheetSelectDialog;
import com.fennovel.kmwnl.weight.timepicker.TimePickerDialog;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import dateutil.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import reminder.ReminderNavigator;

/**
 * Registered under this path so other screens can open it through ARouter, passing the reminder as
 * a "model" extra.
 */
@Route(path = "/wnl/remind_detail")
public class RemindDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only by the ARouter injector from the intent's "model" parcelable. It is null when
     * the extra is absent, and then every click handler returns without doing anything.
     */
    @Autowired(name = "model")
    public DBRemindModel remindModel;
    /**
     * Choices offered by the repeat sheet for "记事" entries; reminderItems are offered for every
     * other type instead.
     */
    public final String[] repeatItems = new String[] {"不重复", "每年", "每月", "每周", "每日"};
    public final String[] reminderItems = new String[] {"当天提醒", "提前一天", "提前三天", "提前一个月"};
    public EditText nameEdit, contentEdit, remarkEdit;
    public LinearLayout dateLayout, repeatLayout, nameLayout;
    public TextView labelText, dateText, repeatText, nameTitleText, repeatTitleText;
    public Button saveButton;
    /**
     * displayDate stays null until a date is picked in this session, and save copies it into the
     * model only once it is set.
     */
    public String displayDate, weekText, remindType;
    /**
     * Working copy of the reminder's time: loaded from the model, replaced by the picker and
     * written back on save.
     */
    public int year, month, day, hour, minute;
    public boolean isLunar;
    public ArrayList<String> selectedRepeats = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindRemindData, since injection is what sets remindModel from the
        // intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_remind_detail);
        initStatusBar();
        nameEdit = findViewById(R.id.etRemindDetail_name);
        contentEdit = findViewById(R.id.etRemindDetail_text);
        remarkEdit = findViewById(R.id.etRemindDetail_note);
        dateLayout = findViewById(R.id.lyRemindDetail_date);
        repeatLayout = findViewById(R.id.lyRemindDetail_repeat);
        nameLayout = findViewById(R.id.lyRemindDetail_name);
        labelText = findViewById(R.id.tvRemindDetail_label);
        dateText = findViewById(R.id.tvRemindDetail_date);
        repeatText = findViewById(R.id.tvRemindDetail_repeat);
        nameTitleText = findViewById(R.id.tvRemindDetail_name_title);
        repeatTitleText = findViewById(R.id.tvRemindDetail_repeat_title);
        saveButton = findViewById(R.id.btnRemindDetail_save);
        findViewById(R.id.ivRemindDetail_back).setOnClickListener(this::onBackClick);
        bindClickListeners();
        // Runs after every view lookup because it fills the views and hides some of them.
        bindRemindData();
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.wnl_status_bar_view))
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .statusBarAlpha(0)
            .init();
    }

    public final void bindClickListeners() {
        dateLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.ivRemindDetail_delete).setOnClickListener(this);
    }

    public final void bindRemindData() {
        if (remindModel == null)
            return;
        year = remindModel.year;
        month = remindModel.month;
        day = remindModel.day;
        weekText = remindModel.week;
        hour = remindModel.hour;
        minute = remindModel.minute;
        isLunar = remindModel.lunar == 1;
        repeatText.setText(remindModel.repeat);
        remindType = remindModel.type;
        // remindType comes straight from the model, so a null type throws here. The three branches
        // decide which inputs the form shows and how the date line is formatted.
        if (remindType.equals("记事")) {
            nameLayout.setVisibility(View.GONE);
            remarkEdit.setVisibility(View.GONE);
            contentEdit.setText(remindModel.text);
            // The minute is padded to two digits, so hour 9 and minute 5 read "9:05".
            dateText.setText(String.format("%s年%s月%s日%s %s:%02d", year, month, day, weekText, hour, minute));
        } else if (remindType.equals("生日")) {
            contentEdit.setVisibility(View.GONE);
            remarkEdit.setVisibility(View.GONE);
            nameEdit.setText(remindModel.name);
            repeatTitleText.setText("提醒");
            // Birthdays show month and day only; the picker path likewise trims the leading part
            // of its display text for this type.
            dateText.setText(String.format("%s月%s日", month, day));
        } else {
            contentEdit.setVisibility(View.GONE);
            nameTitleText.setText("纪念日");
            nameEdit.setText(remindModel.name);
            remarkEdit.setText(remindModel.note);
            repeatTitleText.setText("提醒");
            dateText.setText(String.format("%s年%s月%s日", year, month, day));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRemindDetail_save) {
            if (remindModel == null)
                return;
            if (displayDate != null)
                remindModel.date = displayDate;
            remindModel.year = year;
            remindModel.month = month;
            remindModel.day = day;
            remindModel.hour = hour;
            remindModel.minute = minute;
            remindModel.week = weekText;
            remindModel.lunar = isLunar ? 1 : 0;
            remindModel.type = remindType;
            // The edit moment in epoch milliseconds, taken at save time, not the reminder's own
            // date.
            remindModel.time = Calendar.getInstance().getTime().getTime();
            remindModel.header = String.format("%s年%s月%s日 %s", year, month, day, weekText);
            // Each type checks only the fields its form shows. An empty required field leaves the
            // row unchanged and keeps the screen open with a toast.
            if (remindType.equals("记事")) {
                if (contentEdit.getText().length() > 0) {
                    remindModel.text = contentEdit.getText().toString();
                    remindModel.repeat = repeatText.getText().toString();
                    CalendarDatabase.getInstance(this).getModernDao().update(remindModel);
                    finish();
                } else
                    Toast.makeText(this, "记事不得为空哦", Toast.LENGTH_LONG).show();
            } else if (remindType.equals("生日")) {
                if (nameEdit.getText().length() > 0) {
                    remindModel.name = nameEdit.getText().toString();
                    remindModel.repeat = repeatText.getText().toString();
                    CalendarDatabase.getInstance(this).getModernDao().update(remindModel);
                    finish();
                } else
                    Toast.makeText(this, "姓名不能为空哦", Toast.LENGTH_LONG).show();
            } else {
                // Anniversaries need both the name and the remark to be non-empty before the row
                // is updated.
                if (nameEdit.getText().length() > 0 && remarkEdit.getText().length() > 0) {
                    remindModel.name = nameEdit.getText().toString();
                    remindModel.note = remarkEdit.getText().toString();
                    remindModel.repeat = repeatText.getText().toString();
                    CalendarDatabase.getInstance(this).getModernDao().update(remindModel);
                    finish();
                } else
                    Toast.makeText(this, "纪念日和备注不能为空哦", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.ivRemindDetail_delete) {
            if (remindModel == null)
                return;
            // Deletion waits for the OK button; cancel only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("删除提醒");
            builder.setMessage("确认删除此提醒吗?");
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> deleteRemind(dialog, which));
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissDialog(dialog, which));
            builder.show();
        } else if (view.getId() == R.id.lyRemindDetail_date) {
            if (remindModel == null)
                return;
            // Notes pick down to the hour and minute, while other types pick only a date.
            TimePickerDialog pickerDialog = new TimePickerDialog(this, remindType.equals("记事") ? TimePickerDialog.PickerMode.YEAR_MONTH_DAY_HOUR : TimePickerDialog.PickerMode.YEAR_MONTH_DAY);
            pickerDialog.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(TimePickerDialog dialog, TimePickerDialog.TimeSelection selection) {
                    // A lunar pick shows the "农历" label and sets isLunar, which save stores as
                    // lunar 1; a solar pick stores 0.
                    isLunar = selection.getType() == TimePickerDialog.CalendarType.LUNAR;
                    labelText.setText(isLunar ? "农历" : "公历");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(selection.getYear(), selection.getMonth(), selection.getDay());
                    weekText = DateFormatter.format(calendar);
                    year = selection.getYear();
                    month = selection.getMonth() + 1;
                    day = selection.getDay();
                    hour = selection.getHour();
                    minute = selection.getMinute();
                    displayDate = selection.getDisplayText();
                    if (remindType.equals("记事"))
                        dateText.setText(String.format("%s%s %s:%02d", selection.getDisplayText(), weekText, selection.getHour(), selection.getMinute()));
                    else if (remindType.equals("生日")) {
                        // Drops the first five characters of the picker's display text, so
                        // birthdays show without that leading part.
                        dateText.setText(selection.getDisplayText().substring(5));
                    } else
                        dateText.setText(selection.getDisplayText());
                }

                @Override
                public void onCanceled(TimePickerDialog dialog) {
                }

                @Override
                public void onDismissed(TimePickerDialog dialog) {
                }
            });
            // The picker always starts at the current time rather than at the reminder's saved
            // date.
            pickerDialog.setInitialTime(Calendar.getInstance());
            pickerDialog.show();
        } else if (view.getId() == R.id.lyRemindDetail_repeat) {
            if (remindModel == null)
                return;
            BottomSheetSelectDialog selectDialog = new BottomSheetSelectDialog(this);
            boolean isNote = remindType.equals("记事");
            // Notes get repeatItems with (false, 0), and other types get reminderItems with (true,
            // 1). The flag and the index change together with the list.
            selectDialog.setOptions(isNote ? repeatItems : reminderItems, !isNote, isNote ? 0 : 1);
            selectDialog.setOnSelectionConfirmedListener(new BottomSheetSelectDialog.OnSelectionConfirmedListener() {
                @Override
                public void onSelectionConfirmed(Set<String> options) {
                    // Joins the confirmed options with commas in the set's iteration order; for
                    // example, {"每年", "每月"} gives "每年,每月". An empty set clears the label.
                    StringBuffer sb = new StringBuffer();
                    for (String option : options) {
                        if (sb.length() > 0)
                            sb.append(",");
                        sb.append(option);
                    }
                    repeatText.setText(sb.toString());
                    // selectedRepeats mirrors the last confirmed set, but save reads the label
                    // text, not this list.
                    selectedRepeats.clear();
                    selectedRepeats.addAll(options);
                }
            });
            selectDialog.show();
        }
    }

    /**
     * Only reached from the delete dialog, which opens only when remindModel is non-null. The
     * reminder is cancelled by the saved text for notes and by the saved name otherwise, not by
     * unsaved edits in the inputs.
     */
    private void deleteRemind(DialogInterface dialog, int which) {
        CalendarDatabase.getInstance(this).getModernDao().delete(remindModel);
        if (remindModel.type.equals("记事"))
            ReminderNavigator.cancelReminder(this, remindModel.text);
        else
            ReminderNavigator.cancelReminder(this, remindModel.name);
        finish();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
