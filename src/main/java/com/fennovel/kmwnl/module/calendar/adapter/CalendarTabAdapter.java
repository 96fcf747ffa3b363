/*
 * Builds the rows of the calendar tab from CalendarItem entries and picks a layout and view holder
 * from the int type each entry reports. getItemViewType passes the item's type straight to
 * onCreateViewHolder, which compares it with the Type_ constants in BaseCalendarViewHolder and
 * falls back to an empty DefaultViewHolder for any other value. Binding is left to BaseAdapter.
 * The news listener must be set before news rows are created, because it is handed to those
 * holders only at creation. The adapter also keeps the last created linked-ad holder so that
 * refreshLinAd can reach it.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarHolidayViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarHotViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLinAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarNewAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarQueryViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarYunViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import calendar.CalendarItem;

public class CalendarTabAdapter extends BaseAdapter<CalendarItem, CalendarTabAdapter.BaseCalendarViewHolder> {
    /**
     * Holds only the most recently created Type_LIN_AD holder; if several such rows are created,
     * earlier ones can no longer be reached from here.
     */
    public CalendarLinAdViewHolder linAdHolder;

    @Override
    public int getItemViewType(int position) {
        // data is the list kept by BaseAdapter; while it is null, the superclass view type is used
        // instead.
        if(data != null){
            // The item's getType value is used unchanged as the view type. For example, 1001
            // selects the lunar layout below.
            return data.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        BaseCalendarViewHolder itemHolder;

        // Each branch inflates its own layout with attachToRoot false. The order of the chain does
        // not matter because all the constants are distinct.
        if(BaseCalendarViewHolder.Type_Calendar == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar, viewGroup, false);
            itemHolder = new CalendarViewHolder(inflateView);
        }else if (BaseCalendarViewHolder.Type_Lunar == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_lunar, viewGroup, false);
            itemHolder = new CalendarLunarViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_Ad == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_ad, viewGroup, false);
            itemHolder = new CalendarAdViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_Constellation == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_constellation, viewGroup, false);
            itemHolder = new CalendarConstellationViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_YI == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_constellation_z, viewGroup, false);
            itemHolder = new CalendarYunViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_Operation == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_query, viewGroup, false);
            itemHolder = new CalendarQueryViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_Holiday == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_holiday, viewGroup, false);
            itemHolder = new CalendarHolidayViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_News == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_news_list, viewGroup, false);
            NewsViewHolder newsViewHolder = new NewsViewHolder(inflateView);
            // The provider is read from newsListener at this moment, so a later setNewsListener
            // call does not reach holders that already exist.
            newsViewHolder.setFragmentProvider(newsListener);
            itemHolder = newsViewHolder;
        }else if(BaseCalendarViewHolder.Type_NEWTAdapter == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_news_ad_tt, viewGroup, false);
            CalendarNewAdapter adapter = new CalendarNewAdapter(inflateView);
            // The same timing rule as the news row applies: the host passed here is whichever one
            // was set before creation.
            adapter.setFragmentHost(newsListener);
            itemHolder = adapter;
        }else if(BaseCalendarViewHolder.Type_HOTAdapter == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_hot_ad, viewGroup, false);
            itemHolder = new CalendarHotViewHolder(inflateView);
        }else if(BaseCalendarViewHolder.Type_LIN_AD == itemType){
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_linji_ad, viewGroup, false);
            // Overwrites any earlier reference, so refreshLinAd affects only this latest holder.
            linAdHolder = new CalendarLinAdViewHolder(inflateView);
            itemHolder = linAdHolder;
        }else{
            // Any unknown type, such as 1003, which no constant uses, gets an empty layout whose
            // bind does nothing.
            View inflateView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_calendar_empty, viewGroup, false);
            itemHolder = new DefaultViewHolder(inflateView);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCalendarViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Stops automatic scrolling on the tracked linked-ad holder. It does nothing when no such row
     * has been created yet.
     */
    public void refreshLinAd() {

        if(linAdHolder != null){
            linAdHolder.stopAutoScroll();
        }
    }

    public static class DefaultViewHolder extends BaseCalendarViewHolder{

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(CalendarItem item, int position) {
            //空布局不做处理
        }
    }

    /**
     * Common base for every holder this adapter creates, so onCreateViewHolder can return a single
     * type. The constants are the view-type values that items must report.
     */
    public static abstract class BaseCalendarViewHolder extends BaseViewHolder<CalendarItem> {
        /**
         * The values are not declared in numeric order and 1003 is unused. A new type needs a
         * unique value and a matching branch in onCreateViewHolder.
         */
        public static final int Type_Calendar = 1000;
        public static final int Type_Lunar = 1001;
        public static final int Type_Constellation = 1002;
        public static final int Type_YI = 1006;
        public static final int Type_Operation = 1007;
        public static final int Type_Holiday = 1008;
        public static final int Type_Ad = 1004;
        public static final int Type_News = 1005;
        public static final int Type_NEWTAdapter = 1010;
        public static final int Type_HOTAdapter = 1009;
        public static final int Type_LIN_AD = 1011;


        public BaseCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Host passed to the news and NEWTAdapter holders when they are created; it stays null until
     * setNewsListener is called.
     */
    public NewsViewHolder.FragmentHost newsListener;

    public void setNewsListener(NewsViewHolder.FragmentHost newsListener) {
        this.newsListener = newsListener;
    }
}
