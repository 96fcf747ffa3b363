/*
 * Maps each list entry to a view type read from the entry itself, on top of a shared abstract
 * holder base and a plain item class that carries that type.
 */
package com.fennovel.kmwnl.module.blessing.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.List;

public class BlessingTabAdapter extends BaseAdapter<BlessingTabAdapter.BlessingItem, BlessingTabAdapter.BaseBlessingViewHolder> {
    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to the base class's type; the position must lie
        // inside the list, or get throws.
        List<BlessingItem> items = dataList;
        if (items != null) {
            BlessingItem item = items.get(position);
            if (item != null) {
                return item.getViewType();
            }
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseBlessingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public static abstract class BaseBlessingViewHolder extends BaseViewHolder<BlessingItem> {
        protected BaseBlessingViewHolder() {
            super(null);
        }

    }


    public static class BlessingItem {
        /**
         * Read by getItemViewType to choose the holder; it stays 0 unless set.
         */
        public int viewType;

        public int getViewType() {
            return viewType;
        }
    }
}
