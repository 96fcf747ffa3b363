/*
 * Shows a full-window chooser dialog built from R.layout.dialog_calendar_module with two icons.
 * onCreate inflates the layout, looks up the root and both icons, wires their clicks and then
 * adjusts the window size. Tapping the weather icon or the almanac icon dismisses the dialog and
 * asks CalendarTabSwitcher for tab 2 or tab 1, while tapping the root just dismisses.
 */
package com.fennovel.kmwnl.module.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brarelor.xhwnl.R;

import tab.CalendarTabSwitcher;

public class CalendarSelectDialog extends Dialog {
    public RelativeLayout rootLayout;
    public ImageView almanacIcon;
    public ImageView weatherIcon;

    public CalendarSelectDialog(@NonNull Context context) {
        super(context, R.style.calendar_module_dialog);
    }

    public final void setFullScreen() {
        WindowManager.LayoutParams params = super.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public final void bindClickListeners() {
        rootLayout.setOnClickListener(this::onCloseClick);
        weatherIcon.setOnClickListener(this::onWeatherClick);
        almanacIcon.setOnClickListener(this::onAlmanacClick);
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onWeatherClick(View v) {
        this.dismiss();
        CalendarTabSwitcher.getInstance().switchTab(2);
    }

    private void onAlmanacClick(View v) {
        this.dismiss();
        CalendarTabSwitcher.getInstance().switchTab(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_module);

        rootLayout = findViewById(R.id.rel_root);
        almanacIcon = findViewById(R.id.img_almanac);
        weatherIcon = findViewById(R.id.img_weather);
        // Listeners are bound only after all three lookups, because bindClickListeners
        // dereferences each view field, and those fields are null before onCreate.
        bindClickListeners();
        setFullScreen();
    }
}
