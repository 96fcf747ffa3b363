/*
 * Base RecyclerView adapter that keeps its items in a list and wires each bound holder's clicks
 * back into the adapter. On each bind, onBindViewHolder installs a click handler that runs the
 * holder's onItemClick and then the holder's itemActionListener. It also replaces that
 * itemActionListener with one that forwards to the adapter's itemActionListener and then updates
 * the selection for the current selectionMode. setData replaces the data as a whole and refreshes
 * every row.
 */
package com.dorromex.baselib.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Values for selectionMode; they are private, so outside code sets the field with the raw
     * numbers 0 (none), 1 (single) or 2 (multi).
     */
    private static final int SELECTION_MODE_NONE = 0;
    private static final int SELECTION_MODE_SINGLE = 1;
    private static final int SELECTION_MODE_MULTI = 2;

    public List<T> dataList = new ArrayList<>();

    public int selectionMode = SELECTION_MODE_NONE;

    public T selectedItem;

    /**
     * Stays null until the first click in multi mode creates it.
     */
    public List<T> selectedItems;

    public OnSingleSelectListener<T> singleSelectListener;
    public OnMultiSelectListener<T> multiSelectListener;

    public BaseViewHolder.ItemActionListener<T> itemActionListener;
    public BaseViewHolder.ItemEventListener<T> itemEventListener;


    /**
     * Called for each row shown; it binds the item and rebuilds the click handler and both holder
     * listeners for that row, so they always refer to the current item and position.
     */
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        if (holder != null) {
            final T item = dataList.get(position);
            // The handler reads holder.itemActionListener when the click happens, so the listener
            // assigned a few lines below is the one that runs.
            holder.itemView.setOnClickListener(v -> {
                holder.onItemClick(item, position);
                if (holder.itemActionListener != null) {
                    holder.itemActionListener.onItemAction(item, position);
                }
            });
            // Returning false leaves long clicks unconsumed.
            holder.itemView.setOnLongClickListener(v -> false);
            holder.bind(item, position);
            holder.itemActionListener = new BaseViewHolder.ItemActionListener<T>() {
                @Override
                public void onItemAction(T item, int position) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(item, position);
                    }
                    // The single listener receives the old selection before selectedItem is
                    // overwritten, and every row is rebound so both the old and the new selection
                    // can redraw.
                    if (selectionMode == SELECTION_MODE_SINGLE) {
                        if (singleSelectListener != null) {
                            singleSelectListener.onSingleSelectionChanged(selectedItem, item);
                        }
                        selectedItem = item;
                        notifyDataSetChanged();
                    } else if (selectionMode == SELECTION_MODE_MULTI) {
                        if (selectedItems == null) {
                            selectedItems = new ArrayList<>();
                        }
                        // Membership is toggled using the item's equals. The listener gets the
                        // live list, not a copy, and only the clicked row is redrawn.
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item);
                        } else {
                            selectedItems.add(item);
                        }
                        if (multiSelectListener != null) {
                            multiSelectListener.onSelectionChanged(selectedItems);
                        }
                        notifyItemChanged(position);
                    }
                }
            };
            holder.itemEventListener = new BaseViewHolder.ItemEventListener<T>() {
                @Override
                public void onItemEvent(T item, int position) {
                    if (itemEventListener != null) {
                        itemEventListener.onItemEvent(item,position);
                    }
                }
            };
        }
    }


    /**
     * Copies the items into dataList, recreating it if a caller set the field to null, and
     * refreshes every row; a null collection just empties the list.
     */
    public void setData(@NonNull Collection<? extends T> items) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (items != null) {
            this.dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it need a matching notify call on the
     * adapter.
     */
    public List<T> getItems() {
        return dataList;
    }


    @Override
    public int getItemCount() {
        // dataList is a public field and may be set to null; the count is then 0.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnSingleSelectListener<T> {
        void onSingleSelectionChanged(T previous, T current);

    }

    public interface OnMultiSelectListener<T> {
        void onSelectionChanged(List<T> selectedItems);

    }
}
