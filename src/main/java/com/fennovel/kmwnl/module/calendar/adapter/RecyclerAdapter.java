/*
 * Shows a fixed number of image cells loaded with Glide from a list of URLs and reports taps by
 * cell index. The count comes from the constructor, while the URLs and the click listener are set
 * later. The listener is read at tap time, but new URLs appear only after the adapter is notified.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarelor.xhwnl.R;

import java.util.List;

import listener.IndexClickListener;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ImageViewHolder> {

    public Context context;
    /**
     * Returned as the item count whatever the size of the URL list.
     */
    public int itemCount;
    public List<String> urls;
    public IndexClickListener<Integer> clickListener;

    public RecyclerAdapter(Context context, int itemCount) {
        this.context = context;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // While the URLs are unset or the list is empty, cells are created but get neither an
        // image nor a click listener.
        if (urls != null && !urls.isEmpty()) {
            holder.bindImage(urls.get(position), position);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_image, parent, false));
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setClickListener(IndexClickListener<Integer> itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivLayout_ad);
        }

        public void bindImage(String url, final int position) {

            // The position captured at bind time is the one reported, so the index matches the URL
            // the cell was bound with.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a listener set after binding still receives taps.
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });

            // The load is tied to the adapter's context, so Glide cancels it according to that
            // context's lifecycle.
            Glide.with(context).load(url).into(imageView);
        }
    }
}
