/*
 * Shows the TextPair rows of one yi or ji list. The adapter's type is passed to each holder when
 * it is created and fixes the label colour for every row that holder binds.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import na.ColorResolver;

public class AlmanacModernYiJiAdapter extends BaseAdapter<ApiModernModel.TextPair, AlmanacModernYiJiAdapter.AlmanacModernYiJiViewHolder> {
    /**
     * Fixed at construction; AlmanacModernAdapter passes 1 for its yi list and 2 for its ji list.
     */
    public int type;

    public AlmanacModernYiJiAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public AlmanacModernYiJiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_yi_ji, parent, false);
        return new AlmanacModernYiJiViewHolder(v, type);
    }

    public static class AlmanacModernYiJiViewHolder extends BaseViewHolder<ApiModernModel.TextPair> {

        public TextView labelView, descView;
        public int type;

        public AlmanacModernYiJiViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(ApiModernModel.TextPair pair, int position) {

            // type 1 is the "yi" list, anything else the "ji" list
            if (type == 1) {
                // The colour is set before the null check, so even a row with a null pair gets its
                // list's colour.
                labelView.setTextColor(ColorResolver.getColor(R.color.wnl_app_green));
            } else {
                labelView.setTextColor(ColorResolver.getColor(R.color.wnl_app_red));

            }

            // A null pair keeps the row's previous text; null fields fall back to an empty string.
            if (pair == null) {
                return;
            }
            setTextOrDefault(labelView, pair.getFirst(), "");
            setTextOrDefault(descView, pair.getSecond(), "");

        }
    }

}
