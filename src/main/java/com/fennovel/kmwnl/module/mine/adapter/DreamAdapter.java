/*
 * Shows a vertical list of dream categories mixed with ad slots. A row whose type is 0 becomes a
 * titled card holding a three-column grid of keywords, and any other type becomes an ad container.
 * getItemViewType maps the row's type to view type 1 or the default 0, and onCreateViewHolder
 * inflates the matching layout from that code. onBindViewHolder checks the row's type again to
 * choose which holder to cast to, so the two checks must stay in step.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.mine.bean.DreamBean;
import com.brarelor.xhwnl.R;

import java.util.List;

import ads.AdHelper;

import adconfig.AdParams;

import display.DisplayUtils;

public class DreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    public List<DreamBean> items;
    public final Context context;

    public DreamAdapter(List<DreamBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero type, for example 2, maps to view type 1; type 0 falls through to the
        // framework default of 0, which onCreateViewHolder treats as a dream card.
        if (items.get(position).getType() != 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).getType() == 0) {
            // The cast holds because a type-0 row got the default view type, for which
            // onCreateViewHolder built a DreamViewHolder.
            DreamViewHolder dreamViewHolder = (DreamViewHolder) holder;
            dreamViewHolder.bind(items.get(position), position);
        } else {
            DreamAdViewHolder dreamAdViewHolder = (DreamAdViewHolder) holder;
            dreamAdViewHolder.bindAd();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 gets the ad layout; every other code, including the default 0, gets the
        // category card layout.
        if (viewType == 1) {
            return new DreamAdViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_ad, parent, false));
        } else {
            return new DreamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_dream, parent, false));
        }

    }

    public class DreamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;

        public DreamViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvDream_layout_title);
            AppCompatImageView logoView = itemView.findViewById(R.id.ivDream_layout_logo);
            listView = itemView.findViewById(R.id.rvDream_layout_list);
            AppCompatImageView rightView = itemView.findViewById(R.id.ivDream_layout_right);
            TextView moreView = itemView.findViewById(R.id.tvDream_layout_more);
        }

        /**
         * Each bind sets a fresh three-column grid layout manager and a new DreamTextAdapter over
         * the bean's keyword array, so a recycled holder shows only the current bean's words.
         */
        public void bind(DreamBean bean, int position) {
            titleView.setText(bean.getTitle());
            listView.setLayoutManager(new GridLayoutManager(context, 3));
            DreamTextAdapter textAdapter = new DreamTextAdapter(bean.getItems(), context);
            listView.setAdapter(textAdapter);

        }
    }

    public class DreamAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        /**
         * Created on the first bind and reused when this holder is recycled onto another ad row.
         */
        public AdHelper adHelper;

        public DreamAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.frame_ad_container);
        }

        public void bindAd() {
            if (adHelper == null) {
                adHelper = new AdHelper();
            }
            // The width is the screen width passed through DisplayUtils.pxToDp, minus 20, and is
            // recomputed on every bind from the holder's own context.
            AdParams adParams = new AdParams.Builder()
                    .setAdId("ad_dream")
                    .setWidth(DisplayUtils.pxToDp(itemView.getContext(), DisplayUtils.getScreenWidth(itemView.getContext())) - 20)
                    .setHeight(0)
                    .setContainer(adContainer)
                    .build();
            // The view's context is cast to Activity, so this list must be inflated from an
            // Activity context.
            adHelper.loadAd((Activity) itemView.getContext(), null, adParams, "周公解梦");
        }

    }
}
