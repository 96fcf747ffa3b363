/*
 * Draws an index strip over the same AlmanacModernItem list, showing each item's text and dimming
 * every position but the selected one. The selected index lives in the adapter and is copied into
 * each holder before every bind, since a holder compares positions against its own copy. Changing
 * the index rebinds all rows through notifyDataSetChanged.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

public class AlmanacModernIndexAdapter extends BaseAdapter<AlmanacModernAdapter.AlmanacModernItem, AlmanacModernIndexAdapter.AlmanacModernIndexViewHolder> {
    /**
     * Position of the highlighted entry; it starts at 0, so the first row is highlighted until
     * setSelectedIndex changes it.
     */
    public int selectedIndex;

    @Override
    public void onBindViewHolder(@NonNull AlmanacModernIndexViewHolder holder, int position) {
        // The index is copied in before delegating to super, so any bind done there compares
        // against the current value and not a stale one from the holder's last use.
        holder.setSelectedIndex(selectedIndex);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public AlmanacModernIndexAdapter.AlmanacModernIndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_modern_index, parent, false);
        return new AlmanacModernIndexViewHolder(v);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Setting the same index again is a no-op, which avoids a full rebind.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public static class AlmanacModernIndexViewHolder extends BaseViewHolder<AlmanacModernAdapter.AlmanacModernItem> {

        public RelativeLayout indexLayout;
        public int selectedIndex;

        public TextView labelView;

        public AlmanacModernIndexViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
            indexLayout = itemView.findViewById(R.id.rel_index);
        }

        @Override
        public void bindData(AlmanacModernAdapter.AlmanacModernItem item, int position) {
            // The item is used without a null check, and a null text shows as an empty string.
            setTextOrDefault(labelView, item.getText(), "");
            // For example, with selectedIndex 2, position 2 is drawn at full opacity and position
            // 0 at half.
            if (position == selectedIndex) {
                indexLayout.setAlpha(1.0f);
            } else {
                indexLayout.setAlpha(0.5f);
            }
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
