/*
 * Shows events that happened on this date in history as a timeline, with one row per HistoryToday
 * showing its date and title. As a ListAdapter it diffs each submitted list against the current
 * one using HistoryDiff. Rows are matched by title and compared with equals to decide which ones
 * to rebind.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.mine.bean.HistoryToday;
import com.brarelor.xhwnl.R;

public class HistoryTodayAdapter extends ListAdapter<HistoryToday, RecyclerView.ViewHolder> {
    public final Context context;

    public HistoryTodayAdapter(Context context, @NonNull HistoryDiff diff) {
        super(diff);
        this.context = context;
    }

    /**
     * Only one holder type is ever created, so the cast holds. The position is passed along so the
     * first row can hide its top view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HistoryTodayViewHolder) holder).bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryTodayViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_history_today_item, parent, false));
    }

    public static class HistoryTodayViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearView;
        public final TextView contentView;
        public final View topView;

        public HistoryTodayViewHolder(@NonNull View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.vHistoryToday_top);
            yearView = itemView.findViewById(R.id.tvHistoryToday_year);
            contentView = itemView.findViewById(R.id.tvHistoryToday_content);
        }

        public void bind(HistoryToday item, int pos) {
            // The first row hides its top view with INVISIBLE rather than GONE, so the view still
            // takes up its space; every other row shows it. Visibility is set on every bind
            // because a recycled holder can move between position 0 and later positions.
            topView.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
            // A null item only updates the top view's visibility and leaves the year and content
            // texts as they were.
            if (item != null) {
                yearView.setText(item.getDate());
                contentView.setText(item.getTitle());
            }
        }
    }

    public static class HistoryDiff extends DiffUtil.ItemCallback<HistoryToday> {

        @Override
        public boolean areItemsTheSame(@NonNull HistoryToday oldItem, @NonNull HistoryToday newItem) {
            // Rows are matched by title alone, so two events with the same title but different
            // years count as the same row.
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull HistoryToday oldItem, @NonNull HistoryToday newItem) {
            // Contents are compared with HistoryToday's own equals, which decides whether a
            // matched row is rebound.
            return oldItem.equals(newItem);
        }
    }
}
