/*
 * Builds and saves one reminder whose kind comes from the "TYPE_REMIND" argument: "记事", "生日", or
 * any other value, which gets the anniversary-style form. initView seeds the shared year, month,
 * day, hour, minute and weekday fields from CalendarManager's selected date and adapts the visible
 * inputs to the kind. The date picker and the bottom-sheet dialog then overwrite those fields and
 * the displayed texts. Pressing save first secures WRITE_CALENDAR, either directly, through a
 * rationale dialog or through the permission launcher. saveRemind then checks the time and
 * required inputs, inserts a DBRemindModel, schedules it through ReminderNavigator and finishes
 * the activity.
 */
package com.fennovel.kmwnl.module.mine;

import calendar.CalendarDate;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fennovel.kmwnl.core.db.CalendarDatabase;
import com.fennovel.kmwnl.core.db.mdoel.DBRemindModel;
import com.fennovel.kmwnl.weight.BottomSheetSelectDialog;
import com.fennovel.kmwnl.weight.timepicker.TimePickerDialog;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

import dateutil.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import logger.AppLogger;

import manager.CalendarManager;

import prefs.SpHelper;

import reminder.ReminderNavigator;

/**
 * Acts as its own click listener, so the single onClick dispatches by view id for the date row,
 * the repeat row and the save button.
 */
public class RemindAddFragment extends BaseFragment implements View.OnClickListener {

    public String remindType; //提醒类型
    public EditText nameEdit; //名称-编辑框
    public EditText contentEdit; //事件内容-编辑框
    public EditText noteEdit; //备注信息-编辑框
    public LinearLayout dateLayout; //选择时间-按钮
    public LinearLayout repeatLayout; //重复规则-按钮
    public LinearLayout nameLayout; //名称-布局
    public TextView labelText; //公历/农历标签
    public TextView dateText; //选择时间-展示的文本
    public TextView repeatText; //重复规则-展示的文本
    public TextView nameTitleText; //姓名标题文本
    public TextView repeatTitleText; //重复规则标题文本
    public Button saveButton; //保存按钮
    public boolean isLunar = false; //是否为农历
    /**
     * month is kept 1-based (Calendar month 0 is stored as 1), so saveRemind subtracts 1 again
     * whenever it builds a Calendar from these fields.
     */
    public int year, month, day, hour, minute; //保存闹钟的日期（年月日时分）
    public String weekday; //保存闹钟的星期
    /**
     * Raw text returned by the picker; it stays null until a date is confirmed, which saveRemind
     * turns into an empty dateText.
     */
    public String lunarYearText; //选择的日期文本
    public boolean dateChosen; //是否选择日期
    /**
     * repeatOptions are offered only for "记事"; the other kinds get remindOptions, whose texts
     * getAdvanceDays turns into day counts.
     */
    public final String[] repeatOptions = {"不重复", "每年", "每月", "每周", "每日"}; //日程重复选项
    public final String[] remindOptions = {"当天提醒", "提前一天", "提前三天", "提前一个月"}; //日程提醒选项

    /**
     * Replaced wholesale on every confirmation and mirrors the items joined into repeatText.
     */
    public final ArrayList<String> selectedRepeats = new ArrayList<>(); //重复规则选择集合

    /**
     * Passing the type through arguments rather than a field lets Android restore it when it
     * re-creates the fragment; initView reads it back under the same key.
     */
    public static RemindAddFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("TYPE_REMIND", type);
        RemindAddFragment fragment = new RemindAddFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 权限请求
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions()
            , result -> {
                // The callback receives a map from each requested permission to its grant result.
                if (result == null) {
                    return;
                }
                // get returns a Boolean that can be null, so the null test must come first;
                // unboxing null would throw. Only WRITE_CALENDAR decides whether saving continues,
                // and the READ_CALENDAR result is ignored.
                if (result.get(Manifest.permission.WRITE_CALENDAR) != null && result.get(Manifest.permission.WRITE_CALENDAR)) {
                    saveRemind();
                }
            });


    @Override
    public int getLayoutId() {
        return R.layout.fragment_remind_add;
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        nameEdit = view.findViewById(R.id.etRemind_name);
        contentEdit = view.findViewById(R.id.etRemind_text);
        noteEdit = view.findViewById(R.id.etRemind_note);
        dateLayout = view.findViewById(R.id.lyRemindAdd_date);
        repeatLayout = view.findViewById(R.id.lyRemindAdd_repeat);
        nameLayout = view.findViewById(R.id.lyRemindAdd_name);
        labelText = view.findViewById(R.id.tvRemindAdd_label);
        dateText = view.findViewById(R.id.tvRemindAdd_date);
        repeatText = view.findViewById(R.id.tvRemindAdd_repeat);
        nameTitleText = view.findViewById(R.id.tvRemindAdd_name_title);
        repeatTitleText = view.findViewById(R.id.tvRemindAdd_repeat_title);
        saveButton = view.findViewById(R.id.btnRemindAdd_save);
        // Runs after every findViewById above, because both calls dereference the views just
        // looked up.
        setOnClickListener();
        initView();
    }

    public final void setOnClickListener() {
        dateLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    public final void initView() {
        CalendarDate cd = CalendarManager.getInstance().getSelectedDate();
        year = cd.getYear();
        // CalendarDate's month is treated as 0-based here, so it is shifted to match the 1-based
        // month field.
        month = cd.getMonth() + 1;
        day = cd.getDay();
        weekday = cd.getWeekday();
        hour = cd.getCalendar().get(Calendar.HOUR_OF_DAY);
        minute = cd.getCalendar().get(Calendar.MINUTE);

        //获取参数，设置标题名称
        Bundle arguments = getArguments();
        if (arguments != null) {
            remindType = arguments.getString("TYPE_REMIND");
            // Memo form: the name and note inputs are hidden and the full date is shown. The
            // minute is zero-padded and the hour is not, so hour 9 and minute 5 render as "9:05".
            if (remindType.equals("记事")) {
                nameLayout.setVisibility(View.GONE);
                noteEdit.setVisibility(View.GONE);
                dateText.setText(String.format("%s年%s月%s日%s %s:%02d", year, month, day, weekday, hour, minute));
            } else if (remindType.equals("生日")) {
                contentEdit.setVisibility(View.GONE);
                noteEdit.setVisibility(View.GONE);
                repeatTitleText.setText("提醒");
                repeatText.setText("提前一天");
                dateText.setText(String.format("%s月%s日", month, day));
            } else {
                contentEdit.setVisibility(View.GONE);
                nameTitleText.setText("纪念日");
                nameEdit.setHint("请输入纪念日名称");
                repeatTitleText.setText("提醒");
                repeatText.setText("提前一天");
                dateText.setText(String.format("%s年%s月%s日", year, month, day));
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lyRemindAdd_date) { //点击「日期」
            // Only "记事" gets a picker mode that includes the hour.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                    remindType.equals("记事") ? TimePickerDialog.PickerMode.YEAR_MONTH_DAY_HOUR : TimePickerDialog.PickerMode.YEAR_MONTH_DAY
            );
            timePickerDialog.setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(TimePickerDialog dialog, TimePickerDialog.TimeSelection selectedTime) {
                    // The label follows the calendar type chosen in the picker, and the same flag
                    // is later stored as lunar 1 or 0.
                    isLunar = selectedTime.getType() == TimePickerDialog.CalendarType.LUNAR;
                    labelText.setText(isLunar ? "农历" : "公历");
                    // A fresh Calendar receives the picked year, month and day so the weekday can
                    // be derived. The picker month is passed unchanged, so it is treated as
                    // 0-based here, consistent with the +1 applied to month below.
                    Calendar ca = Calendar.getInstance();
                    ca.set(selectedTime.getYear(), selectedTime.getMonth(), selectedTime.getDay());
                    String r = DateFormatter.getWeekday(ca);
                    weekday = r;
                    year = selectedTime.getYear();
                    month = selectedTime.getMonth() + 1;
                    day = selectedTime.getDay();
                    hour = selectedTime.getHour();
                    minute = selectedTime.getMinute();
                    // The picker's own text is kept and saved as dateText, separate from the
                    // numeric fields.
                    lunarYearText = selectedTime.getText();
                    dateChosen = true;
                    if (remindType.equals("记事")) {
                        dateText.setText(String.format("%s%s %s:%02d", selectedTime.getText(), weekday, selectedTime.getHour(), selectedTime.getMinute()));
                    } else if (remindType.equals("生日")) {
                        // Drops the first five characters of the picker text, so the picker must
                        // return at least five characters or substring throws.
                        dateText.setText(selectedTime.getText().substring(5));
                    } else {
                        dateText.setText(selectedTime.getText());
                    }
                }

                @Override
                public void onCancel(TimePickerDialog dialog) {
                }

                @Override
                public void onDismiss(TimePickerDialog dialog) {
                }
            });
            // The picker always opens at the current time, not at the values already held in the
            // fields.
            timePickerDialog.setCalendar(Calendar.getInstance());
            timePickerDialog.show();
        } else if (id == R.id.lyRemindAdd_repeat) { //点击「重复」
            BottomSheetSelectDialog bottomSheetSelectDialog = new BottomSheetSelectDialog(getActivity());
            boolean showCheckBox = remindType.equals("记事");
            // "记事" gets repeatOptions and the others remindOptions. The second argument is the
            // inverse of that flag, and the third is 0 for "记事" and 1 otherwise.
            bottomSheetSelectDialog.setOptions(showCheckBox ? repeatOptions : remindOptions, !showCheckBox, showCheckBox ? 0 : 1);
            bottomSheetSelectDialog.setOnSelectionConfirmedListener(new BottomSheetSelectDialog.OnSelectionConfirmedListener() {
                @Override
                public void onSelectionConfirmed(Set<String> selectedItems) {
                    // Joins the confirmed items with commas in the set's iteration order, e.g.
                    // {"每周", "每日"} becomes "每周,每日". An empty set leaves the text empty.
                    StringBuffer sb = new StringBuffer();
                    for (String s : selectedItems) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(s);
                    }
                    repeatText.setText(sb.toString());
                    selectedRepeats.clear();
                    selectedRepeats.addAll(selectedItems);
                }
            });
            bottomSheetSelectDialog.show();
        } else if (id == R.id.btnRemindAdd_save) { //点击「保存」:判空、请求权限拿到权限后执行保存操作

            //判断是否有写日历权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // The permission is already granted, so saving happens at once. Otherwise the
                // rationale dialog shows if the system reports an earlier denial, or else the
                // launcher asks for both calendar permissions and its callback saves on a grant.
                saveRemind();
                //没有权限：判断用户是否拒绝过该权限
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                //如果拒绝过该权限，就解释为什么需要申请权限
                showPermissionRationale();
            } else {
                //如果没有拒绝过该权限，就直接申请权限
                permissionLauncher.launch(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR});
            }
        }
    }

    /**
     * 权限申请提示
     */
    public final void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("日历权限请求说明");
        builder.setMessage("由于各大平台的限制，为了更好的提供记事提醒，请提供一下日历的权限，感谢配合");
        builder.setNeutralButton("不要再提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The neutral button only records the "SP_PERMISSION_WRITE_CALENDAR" preference
                // and closes the dialog without requesting anything.
                SpHelper.putBoolean("SP_PERMISSION_WRITE_CALENDAR", true);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("感谢,去申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Requests through the same launcher as onClick, so a grant reaches saveRemind
                // through the launcher's callback.
                permissionLauncher.launch(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR});
            }
        });
        builder.show();
    }

    /**
     * 新建提醒
     */
    public final void saveRemind() {
        // This snapshot is both the past-time cutoff and the creation timestamp. It is later
        // reused as the scratch Calendar for the trigger time.
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH) + 1;
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowCal.get(Calendar.MINUTE);

        Calendar remindCal = Calendar.getInstance();
        // Seconds are zeroed, but the milliseconds left over from getInstance remain.
        remindCal.set(year, month - 1, day, hour, minute, 0);
        // A reminder must be strictly later than now. With now at 10:30:15, a reminder at 10:30
        // sets 10:30:00, which is not after now, so it is rejected. This check runs before any
        // required-field check.
        if (
                !remindCal.after(nowCal)
        ) {
            AppLogger.log("提醒时间必须大于当前时间哦");
            Toast.makeText(getContext(), "提醒时间必须大于当前时间哦", Toast.LENGTH_LONG).show();
            return;
        }

        DBRemindModel dbRemindModel = new DBRemindModel();
        // Null text fields become empty strings before storage.
        dbRemindModel.dateText = TextUtils.isEmpty(lunarYearText) ? "" : lunarYearText;
        dbRemindModel.year = year;
        dbRemindModel.month = month;
        dbRemindModel.day = day;
        dbRemindModel.hour = hour;
        dbRemindModel.minute = minute;
        dbRemindModel.week = TextUtils.isEmpty(weekday) ? "" : weekday;
        dbRemindModel.lunar = isLunar ? 1 : 0;
        dbRemindModel.type = TextUtils.isEmpty(remindType) ? "" : remindType;
        dbRemindModel.createTime = nowCal.getTime().getTime(); //创建时间戳
        // dateStr always uses the numeric fields plus weekday, whatever calendar type was chosen.
        dbRemindModel.dateStr = String.format("%s年%s月%s日 %s", year, month, day, weekday);
        // Neutral defaults that each type branch below overwrites with only the inputs that kind
        // uses.
        dbRemindModel.name = ""; // 纪念日名称
        dbRemindModel.repeat = ""; //通知周期
        dbRemindModel.content = ""; //通知名称
        dbRemindModel.note = ""; //备注

        //去数据库保存闹钟数据
        if (remindType.equals("记事")) {
            // Every branch follows the same order: validate its required input, insert, schedule,
            // then finish. On missing input it only shows a toast and keeps the screen open.
            if (contentEdit.getText().length() > 0) {
                dbRemindModel.content = contentEdit.getText().toString();
                dbRemindModel.repeat = repeatText.getText().toString();
                //去数据库保存闹钟数据
                CalendarDatabase.getInstance(getActivity()).remindDao().insert(dbRemindModel);
                // This five-argument set leaves the seconds and milliseconds of the earlier "now"
                // untouched. The scheduled time can therefore lie up to a minute later than the
                // time checked above.
                nowCal.set(year, month - 1, day, hour, minute);
                // Memos pass an empty second text and 0 where the other branches pass
                // getAdvanceDays. They go through scheduleEvent rather than scheduleReminder.
                ReminderNavigator.scheduleEvent(getActivity(),
                        contentEdit.getText().toString(),
                        "",
                        nowCal.getTimeInMillis(),
                        0,
                        repeatText.getText().toString());
                // Closing the host activity is the only signal that the save succeeded.
                getActivity().finish();
            } else {
                Toast.makeText(getContext(), "记事不得为空哦", Toast.LENGTH_LONG).show();
            }
        } else if (remindType.equals("生日")) {
            // A birthday requires only the name and passes the literal "生日" as the second text.
            if (nameEdit.getText().length() > 0) {
                dbRemindModel.name = nameEdit.getText().toString();
                dbRemindModel.repeat = repeatText.getText().toString();
                //去数据库保存闹钟数据
                CalendarDatabase.getInstance(getActivity()).remindDao().insert(dbRemindModel);
                nowCal.set(year, month - 1, day, hour, minute);
                ReminderNavigator.scheduleReminder(getActivity(),
                        nameEdit.getText().toString(),
                        "生日",
                        nowCal.getTimeInMillis(),
                        getAdvanceDays(repeatText.getText().toString()),
                        repeatText.getText().toString());
                getActivity().finish();
            } else {
                Toast.makeText(getContext(), "姓名不能为空哦", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other type requires both name and note, and the note becomes the scheduled
            // second text.
            if (nameEdit.getText().length() > 0 && noteEdit.getText().length() > 0) {
                dbRemindModel.name = nameEdit.getText().toString();
                dbRemindModel.note = noteEdit.getText().toString();
                dbRemindModel.repeat = repeatText.getText().toString();
                //去数据库保存闹钟数据
                CalendarDatabase.getInstance(getActivity()).remindDao().insert(dbRemindModel);
                nowCal.set(year, month - 1, day, hour, minute);
                ReminderNavigator.scheduleReminder(getActivity(),
                        nameEdit.getText().toString(),
                        noteEdit.getText().toString(),
                        nowCal.getTimeInMillis(),
                        getAdvanceDays(repeatText.getText().toString()),
                        repeatText.getText().toString());
                getActivity().finish();
            } else {
                Toast.makeText(getContext(), "纪念日和备注不能为空哦", Toast.LENGTH_LONG).show();

            }
        }
    }

    //根据提醒选项返回提前的天数
    public final int getAdvanceDays(String text) {
        // Maps a remindOptions text to days, with a month counted as a flat 30. Any other text
        // returns 0, such as "当天提醒", a comma-joined multi-selection or a repeat rule.
        switch (text) {
            case "提前一天":
                return 1;
            case "提前三天":
                return 3;
            case "提前一个月":
                return 30;
            default:
                return 0;
        }
    }

}
