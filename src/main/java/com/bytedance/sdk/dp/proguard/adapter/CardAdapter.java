/*
 * Shows a list of mixed objects in a RecyclerView, one row per object. For each position, the
 * first row binder whose accepts returns true decides the view type, creates the row view and
 * binds the object into it. The item list is owned by the adapter, and each mutator notifies
 * RecyclerView of the change. Click and long click on a row's root go to one optional listener,
 * with the object captured at bind time.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import binder.ItemBinder;

/**
 * A list of mixed items; each item is shown by the first row binder that takes it.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    /**
     * A binder's index in this list is the view type number, so reordering the list changes which
     * binder wins for an item.
     */
    private List<ItemBinder> binders;
    /**
     * The adapter's own copy: setItems and addItems copy elements in, so later changes to the
     * caller's list do not reach it.
     */
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public CardAdapter(Context context) {
        this.context = context;
        this.binders = createItemTypes();
    }

    /** For an adapter whose row binders need its own fields: it gives them with setItemTypes once those are set. */
    protected CardAdapter(Context context, List<ItemBinder> binders) {
        this.context = context;
        this.binders = binders;
    }

    protected void setItemTypes(List<ItemBinder> binders) {
        this.binders = binders;
    }

    /** The row binders, made once when the adapter is. */
    public abstract List<ItemBinder> createItemTypes();

    public List<Object> getItems() {
        return items;
    }

    /**
     * A null list simply empties the adapter.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<?> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        // Indexes out of range are ignored without notifying.
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void insertAt(int index, Object item) {
        // An index equal to size is allowed and appends, for example insertAt(3, x) on three
        // items.
        if (index >= 0 && index <= items.size()) {
            items.add(index, item);
            notifyItemInserted(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Binders are tried in order and the first match wins. With binders [A, B] both accepting
        // an item, the view type is 0.
        Object item = items.get(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).accepts(item, position)) {
                return i;
            }
        }
        // An item no binder accepts throws, so every list item must match some binder.
        throw new IllegalStateException("no row kind takes " + item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // createView returns either an Integer layout id, which is inflated against the parent for
        // its layout params, or a ready View. Anything else fails the View cast.
        Object view = binders.get(viewType).createView();
        if (view instanceof Integer) {
            view = LayoutInflater.from(parent.getContext()).inflate((Integer) view, parent, false);
        }
        return new ViewHolder((View) view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Object item = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the click happens, so it reflects later inserts or
                    // removals, while the item is the one captured at bind time.
                    itemClickListener.onItemClick(v, item, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long click is consumed only when a listener exists and returns true.
                // Otherwise it passes on.
                return itemClickListener != null
                        && itemClickListener.onItemLongClick(v, item, holder, holder.getAdapterPosition());
            }
        });
        // Bound last, so a row's own listeners on its root view take precedence.
        binders.get(getItemViewType(position)).bindView(holder, item, position);
    }

    /**
     * The holder and index let a listener update or remove the row it was called from.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data, ViewHolder holder, int index);

        boolean onItemLongClick(View view, Object data, ViewHolder holder, int index);
    }
}
