/*
 * Holder for view type 1002 and shell_item_news_single. Its empty bindNewsContent leaves binding
 * to CommonNewsViewHolder, whose one-URL case fills only image1View.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import lib.shell.core.R;

public class NewsSingleViewHolder extends CommonNewsViewHolder {

    public NewsSingleViewHolder(@NonNull View itemView) {
        super(itemView);
        ImageView imageView = itemView.findViewById(R.id.img_news_1);
    }

    @Override
    public void bindNewsContent(IYYNewsModel data, int position) {

    }
}
