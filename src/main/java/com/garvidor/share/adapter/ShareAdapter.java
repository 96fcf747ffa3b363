/*
 * Binds ShareItem values to fixed-size cells in a RecyclerView, with ShareItemCallback letting
 * ListAdapter diff submitted lists. Cell size is taken from the screen width when each holder is
 * created. Four or fewer items split the width equally, while more than four items get a quarter
 * each. Cell height is always a quarter of the width. Clicks go to itemClickListener, which is
 * read at click time.
 */
package com.garvidor.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.xhwnl.R;

import com.garvidor.share.ShareItem;


public final class ShareAdapter extends ListAdapter<ShareItem, RecyclerView.ViewHolder> {
    public Context context;
    public OnShareItemClickListener itemClickListener;

    public interface OnShareItemClickListener {
        void onShareItemClick(ShareItem item);
    }

    public ShareAdapter(@NonNull Context context) {
        super(new ShareItemCallback());
        this.context = context;
    }

    public final int getItemWidth() {
        return context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    public final int getAdaptiveWidth() {
        // For example, on a 1080-pixel-wide screen, 3 items get 360 pixels each and 6 items get
        // 270 each, so a short list fills the row.
        return getItemCount() > 4 ? context.getResources().getDisplayMetrics().widthPixels / 4 : context.getResources().getDisplayMetrics().widthPixels / getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareItem data = getItem(position);
        ((ShareViewHolder) holder).bind(data);
        // The listener is looked up when the click happens, so one assigned after binding still
        // receives the item.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onShareItemClick(data);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.custom_share_item, parent, false);
        // getItemWidth is passed as the holder's height, so a 3-item row on a 1080-pixel screen
        // gets cells of 360 by 270.
        return new ShareViewHolder(view, getAdaptiveWidth(), getItemWidth());
    }

    public static final class ShareViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public ShareViewHolder(@NonNull View view, int width, int height) {
            super(view);
            icon = itemView.findViewById(R.id.share_item_icon);
            label = itemView.findViewById(R.id.share_item_label);

            // Layout Params

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            itemView.setLayoutParams(params);
        }

        public final void bind(ShareItem data) {
            // A zero icon id skips setImageResource, leaving whatever image the view already
            // holds.
            if (data.getIcon() != 0) {
                icon.setImageResource(data.getIcon());
            }
            label.setText(data.getLabel());
        }

    }
}
