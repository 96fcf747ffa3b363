// Stands in for the content SDK's holder-based pager adapter: one holder per page, its view tagged with it.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHolderAdapter extends PagerAdapter {

    /** One page: its view is inflated from the layout once and tagged with the holder. */
    public abstract static class Holder {
        public View itemView;
        public int position;

        public abstract Object getLayoutRes();

        public View createView(ViewGroup parent) {
            Object layout = getLayoutRes();
            itemView = layout instanceof View ? (View) layout
                    : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
            itemView.setTag(this);
            return itemView;
        }

        public int getPosition() {
            return position;
        }

        public void recycle() {
        }
    }

    protected final Context context;
    protected final List<Object> items = new ArrayList<>();

    public BaseHolderAdapter(Context context) {
        this.context = context;
    }

    public abstract Holder onCreateHolder(ViewGroup container, int type, int position);

    public abstract void onBindHolder(Holder holder, Object item, int position, boolean hidden);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Object getItemAt(int position) {
        return getItem(position);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<?> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Object removeItem(int position) {
        Object item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void notifyItemsRemoved(int start, int count) {
        notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    public void detachFrom(ViewPager pager) {
        if (pager != null) {
            pager.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Holder holder = onCreateHolder(container, getItemViewType(position), position);
        View view = holder.createView(container);
        holder.position = position;
        container.addView(view);
        onBindHolder(holder, getItem(position), position, false);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        if (view.getTag() instanceof Holder) {
            ((Holder) view.getTag()).recycle();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        if (view.getTag() instanceof Holder) {
            Holder holder = (Holder) view.getTag();
            if (holder.position < items.size()) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }
}
