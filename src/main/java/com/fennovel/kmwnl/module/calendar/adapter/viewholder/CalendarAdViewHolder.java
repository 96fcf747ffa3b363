/*
 * Requests an ad for one slot of the calendar list. bind lazily creates one AdLoader per holder,
 * picks an ad code from the adapter position, sizes the request to the screen width and passes it
 * to the loader along with this holder's container.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.brarelor.xhwnl.R;

import adloader.AdLoader;

import adrequest.AdRequest;

import item.CalendarItem;

import screen.ScreenUtils;

public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public FrameLayout adContainer;

    public CalendarAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    public AdLoader adLoader;
    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // Created on the first bind and reused by every later bind of the same holder.
        if(adLoader == null){
            adLoader = new AdLoader();
        }
        String adCode = "ad_main_hot";
        // Only position 8 changes the code; position 6 and every other position keep
        // "ad_main_hot".
        switch (position){
            case 6:
                break;
            case 8:
                adCode = "ad_main_constellation";
                break;
        }
        // The width is the screen width converted from px to dp, minus 20; the height is passed as
        // 0.
        AdRequest adRequest = new AdRequest.Builder()
                .setAdCode(adCode)
                .setWidth(ScreenUtils.px2dp(itemView.getContext(),ScreenUtils.getScreenWidth(itemView.getContext()))-20)
                .setHeight(0)
                .setContainer(adContainer)
                .build();
        // The item view's context must be an Activity for this cast to succeed; the label ends
        // with the position, so position 8 gives "日历列表8".
        adLoader.load(((Activity) itemView.getContext()),null,adRequest,"日历列表"+position);
    }
}
