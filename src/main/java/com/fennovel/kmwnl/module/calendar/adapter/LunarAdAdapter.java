/*
 * Shows lunar-page ad entries, each an ADDataBean.InnerListAd with an image and a title, and opens
 * the tapped entry through AdManager. It uses the same row layout as CalendarQueryAdapter, so both
 * adapters rely on the same view ids.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import image.ImageLoader;
import ad.AdManager;

public class LunarAdAdapter extends BaseAdapter<ADDataBean.InnerListAd, LunarAdAdapter.LunarAdViewHolder> {


    @NonNull
    @Override
    public LunarAdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_lunar_operation, viewGroup, false);

        return new LunarAdViewHolder(inflate);
    }

    public static class LunarAdViewHolder extends BaseViewHolder<ADDataBean.InnerListAd> {
        public ImageView imageView;
        public TextView titleView;

        public LunarAdViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_ad_title);
        }

        @Override
        public void bind(ADDataBean.InnerListAd innerListAd, int i) {

            // A null entry leaves the recycled row showing its previous content.
            if (innerListAd != null) {
                ImageLoader.loadImage(imageView, innerListAd.getImg());
                setText(titleView, innerListAd.getTitle());
            }
        }

        @Override
        public void onItemClick(ADDataBean.InnerListAd item, int position) {
            // The superclass handler runs first and the ad is opened afterwards. The item is
            // passed on as given, with no null check here.
            super.onItemClick(item, position);
            AdManager.getInstance().openAd(item);
        }
    }
}
