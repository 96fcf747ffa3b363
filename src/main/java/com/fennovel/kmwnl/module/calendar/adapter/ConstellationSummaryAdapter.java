/*
 * Fills one grid cell with a constellation summary, showing its label as the name and its
 * description as the content. ConstellationContentAdapter creates a new instance of this adapter
 * on each card bind and supplies at most four summaries.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

public class ConstellationSummaryAdapter extends BaseAdapter<ConstellationBean.Summary, ConstellationSummaryAdapter.ConstellationSummaryViewHolder> {

    @NonNull
    @Override
    public ConstellationSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_constellation_summary, viewGroup, false);

        return new ConstellationSummaryViewHolder(inflate);
    }

    public static class ConstellationSummaryViewHolder extends BaseViewHolder<ConstellationBean.Summary> {

        public TextView contentView;
        public TextView nameView;

        public ConstellationSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(ConstellationBean.Summary summary, int i) {
            // A null summary leaves the cell's earlier text in place.
            if (summary == null) {
                return;
            }

            setText(nameView, summary.getLabel());
            setText(contentView, summary.getDesc());
        }
    }
}
