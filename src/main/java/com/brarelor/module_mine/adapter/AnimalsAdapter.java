/*
 * Keeps a RecyclerView adapter's item list and derives the item count and stable ids from it.
 * Creating and binding views is left to subclasses.
 */
package com.brarelor.module_mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AnimalsAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public final ArrayList<T> items = new ArrayList<>();

    public AnimalsAdapter() {
        // With stable ids on, RecyclerView identifies each row by getItemId, which is the item's
        // hashCode.
        setHasStableIds(true);
    }

    public final void addItems(Collection<? extends T> items) {
        // A null collection is ignored. Otherwise the items are appended and every row is redrawn.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final void clearItems() {
        // Makes no notify call, unlike addItems.
        items.clear();
    }

    public final ArrayList<T> getItems() {
        return items;
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        // A null item gets id 0. Equal items get equal ids: for example, two equal strings share
        // one id, because the int hash is widened to long.
        return item == null ? 0 : item.hashCode();
    }

}
