/*
 * A single-choice check box list for a dialog. Before each bind, the adapter copies its
 * selectedPosition into the holder and gives the holder an AdapterCallback wrapping the adapter,
 * then hands off to the base adapter's binding. The holder's bind checks only the row whose
 * position matches the copied selection, locks that row against taps, and attaches a
 * CheckedChangeListener built from the holder and its position.
 */
package com.dorromex.baselib.widget.dialog.checkbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.library.core.R;
import base.library.core.widget.dialog.checkbox.AdapterCallback;
import base.library.core.widget.dialog.checkbox.CheckedChangeListener;
import base.library.core.widget.dialog.checkbox.DialogItem;
import base.library.core.widget.dialog.checkbox.ItemCheckListener;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class CheckBoxDialogAdapter extends BaseAdapter {
    public ItemCheckListener listener;
    /**
     * -1 means no row is selected; each holder bound afterwards receives the current value.
     */
    public int selectedPosition = -1;

    public static class CheckBoxViewHolder extends BaseViewHolder {
        public interface ViewHolderCallback {
            void onItemChecked(int position);
        }

        public CheckBox checkBox;
        public CheckBoxViewHolder.ViewHolderCallback callback;
        public int checkedPosition;

        public CheckBoxViewHolder(@NonNull View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox_dialog);
        }

        @Override
        public void bind(Object data, int position) {
            // An item that is not a DialogItem fails here with a ClassCastException; a null item
            // throws a NullPointerException on the next line.
            DialogItem di = (DialogItem) data;
            if (di == null) {
                throw new NullPointerException();
            }
            checkBox.setText(di.text);
            // With checkedPosition 2, row 2 is checked and rows 0, 1 and 3 are not; with -1 every
            // row is unchecked.
            if (checkedPosition != -1) {
                checkBox.setChecked(checkedPosition == position);
            } else {
                checkBox.setChecked(false);
            }
            // Making the checked box unclickable keeps a tap on the chosen row from unchecking it,
            // so one row stays selected.
            if (checkBox.isChecked()) {
                checkBox.setClickable(false);
            } else {
                checkBox.setClickable(true);
            }
            // A new listener on every bind lets a recycled holder report its current position; it
            // is set after setChecked, so this bind's own state change does not reach it.
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public CheckBoxViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_lib_view_holder_check_box_dialog, parent, false);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
        // Selection and callback are copied before delegating, so the holder's state is current
        // when the base adapter binds it; the other overload does the same.
        checkBoxViewHolder.checkedPosition = selectedPosition;
        checkBoxViewHolder.callback = new AdapterCallback(this);
        super.onBindViewHolder(checkBoxViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
        checkBoxViewHolder.checkedPosition = selectedPosition;
        checkBoxViewHolder.callback = new AdapterCallback(this);
        super.onBindViewHolder(checkBoxViewHolder, position);
    }
}
