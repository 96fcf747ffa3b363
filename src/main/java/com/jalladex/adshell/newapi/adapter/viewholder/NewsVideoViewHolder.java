/*
 * Holder for view type 1006 and shell_item_news_video; its empty bindNewsContent leaves all
 * binding to CommonNewsViewHolder.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

public class NewsVideoViewHolder extends CommonNewsViewHolder {

    public NewsVideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindNewsContent(IYYNewsModel data, int position) {

    }
}
