/*
 * Declares a final RecyclerView view holder that adds no fields or behaviour.
 */
package com.brarelor.module_calendar.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public final class NewsSingleViewHolder extends RecyclerView.ViewHolder {
    protected NewsSingleViewHolder() {
        super(null);
    }
}
