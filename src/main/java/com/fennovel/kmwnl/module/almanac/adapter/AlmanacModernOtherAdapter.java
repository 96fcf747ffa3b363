/*
 * Shows ApiModernModel.TextPair entries as rows, with the first value as the label and the second
 * as the description. AlmanacModernAdapter uses it for section types 1 to 9.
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

public class AlmanacModernOtherAdapter extends BaseAdapter<ApiModernModel.TextPair, AlmanacModernOtherAdapter.AlmanacModernOtherViewHolder> {

    @NonNull
    @Override
    public AlmanacModernOtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_other, parent, false);
        return new AlmanacModernOtherViewHolder(v);
    }

    public static class AlmanacModernOtherViewHolder extends BaseViewHolder<ApiModernModel.TextPair> {

        public TextView labelView, descView;

        public AlmanacModernOtherViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(ApiModernModel.TextPair pair, int position) {
            // A null pair returns early, leaving the row's previous text; null fields fall back to
            // an empty string.
            if (pair == null) {
                return;
            }
            setTextOrDefault(labelView, pair.getFirst(), "");
            setTextOrDefault(descView, pair.getSecond(), "");
        }
    }
}
