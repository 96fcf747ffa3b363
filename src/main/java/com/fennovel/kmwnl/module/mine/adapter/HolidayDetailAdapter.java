/*
 * Shows a list of holiday detail rows, each with a top text and a lunar-date text taken from a
 * HolidayAllDetailBean. The adapter reads the list given to its constructor and never changes it.
 * The list must not be null, because getItemCount reads its size directly.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.mine.bean.HolidayAllBean.HolidayAllDetailBean;
import com.brarelor.xhwnl.R;

import java.util.ArrayList;

public class HolidayDetailAdapter extends RecyclerView.Adapter<HolidayDetailAdapter.HolidayDetailViewHolder> {


    public final Context context;
    /**
     * Stored as passed in, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    public final ArrayList<HolidayAllDetailBean> items;

    public HolidayDetailAdapter(Context context, ArrayList<HolidayAllDetailBean> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull HolidayDetailViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public HolidayDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolidayDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_holiday_detail, parent, false));
    }

    public static class HolidayDetailViewHolder extends RecyclerView.ViewHolder{
        public TextView topView;
        public TextView lunarView;

        public HolidayDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            topView = itemView.findViewById(R.id.tvLayout_holidayDetail_top);
            lunarView = itemView.findViewById(R.id.tvLayout_holidayDetail_lunar);
        }

        /**
         * Both texts come straight from the bean's getters; the holder does no formatting of its
         * own.
         */
        public void bind(HolidayAllDetailBean holidayAllDetailBean) {
            topView.setText(holidayAllDetailBean.getTopText());
            lunarView.setText(holidayAllDetailBean.getLunarText());
        }
    }
}
