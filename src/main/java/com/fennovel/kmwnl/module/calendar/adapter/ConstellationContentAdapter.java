/*
 * Renders constellation content cards, each built from a ConstellationContentData that carries an
 * optional Detail and an optional list of Summary entries. Binding fills the label, star rating
 * and description from the detail, then chooses between two layouts based on the summaries. With
 * summaries, a grid of up to four ConstellationSummaryAdapter cells replaces the label and stars.
 * Without them, the grid and title image are hidden and the label and stars return. Both branches
 * set every visibility they touch, so a recycled holder does not keep the other branch's state.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.weight.ConstellationStarView;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import java.util.List;

public class ConstellationContentAdapter extends BaseAdapter<ConstellationContentAdapter.ConstellationContentData, ConstellationContentAdapter.ConstellationContentViewHolder> {

    @NonNull
    @Override
    public ConstellationContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_constellation_content, viewGroup, false);

        return new ConstellationContentViewHolder(inflate);
    }

    /**
     * A plain container for one card. There is no setter for summaries, so they are assigned
     * through the public field.
     */
    public static class ConstellationContentData {

        public ConstellationBean.Detail detail;

        public List<ConstellationBean.Summary> summaries;

        public ConstellationBean.Detail getDetail() {
            return detail;
        }

        public List<ConstellationBean.Summary> getSummaries() {
            return summaries;
        }

        public void setDetail(ConstellationBean.Detail detail) {
            this.detail = detail;
        }
    }

    public static class ConstellationContentViewHolder extends BaseViewHolder<ConstellationContentData> {

        public TextView labelView;
        public TextView descView;
        public ConstellationStarView starView;
        public ImageView titleImage;
        public RecyclerView summaryRecycler;
        public ImageView lineView;

        public ConstellationContentViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            starView = (ConstellationStarView) itemView.findViewById(R.id.star_view);
            titleImage = (ImageView) itemView.findViewById(R.id.img_title);
            summaryRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_summary);
            lineView = (ImageView) itemView.findViewById(R.id.view_line_1);
        }

        @Override
        public void bind(ConstellationContentData constellationContentData, int i) {

            // A null entry leaves the holder showing whatever it displayed before.
            if (constellationContentData == null) {
                return;
            }

            ConstellationBean.Detail detail = constellationContentData.getDetail();
            // When detail is null, the label, star and description views keep their previous text.
            if (detail != null) {

                setText(labelView, detail.getLabel());
                // Only a hasStar value of exactly 1 shows the stars; any other value hides them.
                if (detail.getHasStar() == 1) {
                    starView.setVisibility(View.VISIBLE);
                    starView.setStarLevel(detail.getStar());
                } else {
                    starView.setVisibility(View.GONE);
                }
                setText(descView, detail.getDesc());
            }

            List<ConstellationBean.Summary> summaries = constellationContentData.getSummaries();

            // This branch runs when the call on summaries returns false. It hides the stars and
            // label set above, overriding the choice made from the detail.
            if (!com.blankj.utilcode.util.d_2.a(summaries)) {

                titleImage.setVisibility(View.VISIBLE);
                summaryRecycler.setVisibility(View.VISIBLE);
                starView.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);

                // show at most four summaries
                if (summaries.size() > 4) {
                    // subList is a view of the bean's list, so the original list keeps all its
                    // entries. For example, six summaries are cut to the first four here.
                    summaries = summaries.subList(0, 4);
                }
                // A new adapter is created on every bind rather than reused.
                ConstellationSummaryAdapter summaryAdapter = new ConstellationSummaryAdapter();

                // The column count equals the number of summaries shown, which keeps them in one
                // row: three summaries give three columns, and six, once cut, give four.
                summaryRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), summaries.size()));
                summaryRecycler.setAdapter(summaryAdapter);
                summaryAdapter.setData(summaries);
            } else {

                titleImage.setVisibility(View.GONE);
                summaryRecycler.setVisibility(View.GONE);
                // Stars are shown when there is no detail, or when hasStar is 1, which matches the
                // earlier choice for that case.
                starView.setVisibility(detail == null || detail.getHasStar() == 1 ? View.VISIBLE : View.GONE);
                labelView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }
        }
    }
}
