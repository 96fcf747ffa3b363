package com.dorromex.baselib.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one item. BaseAdapter reassigns both listener fields on every bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemActionListener<T> itemActionListener;
    public ItemEventListener<T> itemEventListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default.
     */
    public void onBindExtra(final T item, final int position) {

    }

    public void setTextOrDefault(TextView textView,
                                    String text,
                                    String defaultValue) {
        // Shows defaultValue when text is null or empty. A null view is ignored.
        if (textView == null) return;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultValue);
        }
    }

    /**
     * Called from BaseAdapter.onBindViewHolder after the click listeners are set; hands the item
     * to bindData unless a holder overrides it.
     */
    public void bind(final T item, final int position) {
        bindData(item, position);
    }

    public void bindData(final T item, final int position) {

    }

    /**
     * Called by BaseAdapter when the item's view is clicked; does nothing by default.
     */
    public void onItemClick(final T item, final int position) {

    }

    public void onReleased() {

    }

    public interface ItemActionListener<T> {
        void onItemAction(final T item, final int position);
    }

    public interface ItemEventListener<T> {
        void onItemEvent(final T item, final int position);
    }
}
