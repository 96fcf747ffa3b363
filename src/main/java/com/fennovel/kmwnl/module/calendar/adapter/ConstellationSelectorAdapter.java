/*
 * Lists constellation keys for the user to choose from. Each row looks up the ConstellationInfo
 * for its key in the ConstellationHelper singleton and shows the name, icon and date range. The
 * row whose key equals the helper's selected key is highlighted. The adapter's data holds only
 * keys, so a selection change in the helper shows up only when rows are rebound.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import constellation.ConstellationHelper;
import constellation.ConstellationInfo;

public class ConstellationSelectorAdapter extends BaseAdapter<String, ConstellationSelectorAdapter.ConstellationSelectorViewHolder> {

    @NonNull
    @Override
    public ConstellationSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_constellation_selector, viewGroup, false);

        return new ConstellationSelectorViewHolder(inflate);
    }

    public static class ConstellationSelectorViewHolder extends BaseViewHolder<String> {

        public ImageView iconView;
        public TextView nameView;
        public TextView dateView;
        public LinearLayout rootLayout;

        public ConstellationSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.linear_root);
        }

        @Override
        public void bind(String key, int position) {

            // Read on every bind, so notifying the adapter after the selection changes is enough
            // to move the highlight.
            String selectKey = ConstellationHelper.getInstance().getSelectedKey();
            ConstellationInfo constellationInfo = ConstellationHelper.getInstance().getInfo(key);

            // An unknown key leaves the row's views as they were from their previous binding.
            if (constellationInfo != null) {

                setText(nameView, constellationInfo.getName());

                // Resource id 0 means no icon, and the previous image stays in place.
                if (constellationInfo.getIconRes() != 0) {
                    iconView.setImageResource(constellationInfo.getIconRes());
                }

                // The dash is added only after a start date. A start of "3.21" and an end of
                // "4.19" give "3.21-4.19"; only an end gives just the end, and neither gives an
                // empty string.
                StringBuilder timeBuilder = new StringBuilder();

                if (!TextUtils.isEmpty(constellationInfo.getStartDate())) {
                    timeBuilder.append(constellationInfo.getStartDate());
                    timeBuilder.append("-");
                }

                if (!TextUtils.isEmpty(constellationInfo.getEndDate())) {
                    timeBuilder.append(constellationInfo.getEndDate());
                }

                setText(dateView, timeBuilder.toString());

                // TextUtils.equals treats two nulls as equal, so a null selected key highlights an
                // info whose key is also null.
                if (TextUtils.equals(selectKey, constellationInfo.getKey())) {
                    rootLayout.setBackgroundResource(R.drawable.shape_constellation_dialog_checked);
                } else {
                    rootLayout.setBackgroundResource(R.color.white);
                }
            }
        }
    }
}
