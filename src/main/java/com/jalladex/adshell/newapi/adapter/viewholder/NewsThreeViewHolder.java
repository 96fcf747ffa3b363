/*
 * Holder for view type 1004 and shell_item_news_three; its empty bindNewsContent leaves all
 * binding to CommonNewsViewHolder.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

public class NewsThreeViewHolder extends CommonNewsViewHolder {
    public NewsThreeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindNewsContent(IYYNewsModel data, int position) {

    }
}
