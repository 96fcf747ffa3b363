/*
 * Shows a list of mixed entries in a RecyclerView. A factory gives each entry its item holder
 * once, and that result is cached by entry identity. The holder's layout id serves as both the
 * view type and the layout to inflate. Entries the factory gives no holder get an empty zero-size
 * row. The adapter tracks which item holder is bound to each view holder, so clicks and recycling
 * reach the right one.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import multitype.BaseItemHolder;
import multitype.ItemHolderFactory;

/**
 * A list of mixed entries: the factory gives each entry its holder, whose layout is the row's view type.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface ItemEventListener {
        void onItemClick(View view, Object data, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position);
    }

    /** The view type of entries the factory has no holder for: an empty row. */
    private static final int TYPE_NONE = 0;

    private final ItemHolderFactory factory;
    private final List<Object> items = new ArrayList<>();
    /**
     * Caches the factory's result per entry object, including null results. Keys are compared by
     * identity, so two equal but distinct entries get separate holders.
     */
    private final Map<Object, BaseItemHolder<?>> holders = new IdentityHashMap<>();
    /**
     * Records the item holder last bound to each view holder, so that onViewRecycled can notify
     * the holder that actually used that row.
     */
    private final Map<ItemViewHolder, BaseItemHolder<?>> boundHolders = new IdentityHashMap<>();
    private ItemEventListener listener;

    public MultiTypeAdapter(ItemHolderFactory factory) {
        this.factory = factory;
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    public List<Object> getItemList() {
        return items;
    }

    public void addItems(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The insert range starts at the old size. For example, three items plus two new ones
        // notify an insertion at 3 of count 2.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeItem(Object item) {
        // indexOf compares with equals and removes only the first matching entry.
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        holders.remove(item);
        notifyItemRemoved(index);
    }

    public void clear() {
        items.clear();
        holders.clear();
        notifyDataSetChanged();
    }

    public BaseItemHolder<?> getHolder(int position) {
        Object item = items.get(position);
        BaseItemHolder<?> holder = holders.get(item);
        // A cached null means the factory had no holder for this entry. containsKey keeps the
        // factory from being asked again.
        if (holder == null && !holders.containsKey(item)) {
            holder = factory.create(item);
            holders.put(item, holder);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseItemHolder<?> holder = getHolder(position);
        // Layout ids double as view types and are inflated directly in onCreateViewHolder.
        // TYPE_NONE is 0, which is never a resource id, so it marks the empty row.
        return holder == null ? TYPE_NONE : holder.getLayoutId();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NONE) {
            View empty = new View(parent.getContext());
            // Zero width and height keep an entry without a holder from taking space in the list.
            empty.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return new ItemViewHolder(empty);
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder viewHolder, int position) {
        final BaseItemHolder<?> holder = getHolder(position);
        // This is stored before the null check, so a view holder reused for an empty row drops its
        // previous item holder.
        boundHolders.put(viewHolder, holder);
        if (holder == null) {
            return;
        }
        holder.bindView(viewHolder);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the adapter has pending updates,
                // so the click is dropped.
                int at = viewHolder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item holder handles the click first, then the adapter listener receives the
                // holder's data.
                holder.onItemClick(viewHolder, at);
                if (listener != null) {
                    listener.onItemClick(v, holder.getData(), viewHolder, at);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = viewHolder.getBindingAdapterPosition();
                return listener != null && at != RecyclerView.NO_POSITION
                        && listener.onItemLongClick(v, holder.getData(), viewHolder, at);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Removing the entry means each binding is reported to its holder only once.
        BaseItemHolder<?> holder = boundHolders.remove(viewHolder);
        if (holder != null) {
            holder.onViewRecycled(viewHolder);
        }
    }
}
