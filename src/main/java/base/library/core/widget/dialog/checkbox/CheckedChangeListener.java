package base.library.core.widget.dialog.checkbox;

import android.widget.CompoundButton;

import com.dorromex.baselib.widget.dialog.checkbox.CheckBoxDialogAdapter;

/**
 * Passes a row's check to the holder's callback; unchecking is not passed on, because a checked row
 * is not clickable.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBoxDialogAdapter.CheckBoxViewHolder holder;
    public final int position;

    public CheckedChangeListener(CheckBoxDialogAdapter.CheckBoxViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && holder.callback != null) {
            holder.callback.onItemChecked(position);
        }
    }
}
