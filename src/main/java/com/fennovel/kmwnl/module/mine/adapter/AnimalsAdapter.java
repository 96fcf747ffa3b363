/*
 * Generic base adapter that keeps rows in a public ArrayList and turns on stable ids, so
 * subclasses only create and bind their view holders and read rows through getItem.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AnimalsAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    public ArrayList<T> items = new ArrayList<>();

    public AnimalsAdapter() {
        setHasStableIds(true);
    }

    /**
     * A null collection is ignored; otherwise rows are appended after the existing ones and the
     * whole list is redrawn.
     */
    public void addAll(Collection<T> item) {
        if (item != null) {
            items.addAll(item);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the row's hashCode, so rows with equal hashCodes share an id.
        return getItem(position).hashCode();
    }

    public void clear() {
        items.clear();
    }
}
