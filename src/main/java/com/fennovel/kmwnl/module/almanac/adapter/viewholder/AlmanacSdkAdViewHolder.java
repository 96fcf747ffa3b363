/*
 * Loads an ad into one row of the almanac list on each bind, reusing one loader per holder and
 * sizing the request to the screen width in dp minus 20.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.brarelor.xhwnl.R;

import ia.DisplayUtils;
import p9.AdLoader;
import s9.AdRequest;

public class AlmanacSdkAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public FrameLayout adContainer;

    public AdLoader adLoader;

    public AlmanacSdkAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabData data, int position) {
        // Created on the first bind and kept for later binds of this holder.
        if (adLoader == null) {
            adLoader = new AdLoader();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .setSlotId("ad_almanac_main")
                .setWidth(DisplayUtils.px2dp(itemView.getContext(), DisplayUtils.getScreenWidth(itemView.getContext())) - 20)
                .setContainer(adContainer).build();
        // The item view's context is cast to Activity, so the holder must be inflated with an
        // Activity context; the row position is appended to the label passed with the request.
        adLoader.load((Activity) itemView.getContext(), null, adRequest, "黄历列表" + position);
    }
}
