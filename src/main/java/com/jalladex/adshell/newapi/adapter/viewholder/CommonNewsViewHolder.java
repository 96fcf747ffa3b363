/*
 * Shared binding for the non-ad news rows. bindData first calls the subclass hook bindNewsContent,
 * then fills title, source and time and loads up to three images by URL count. It shows the ad
 * mark only for NEWS_TYPE_AD items. A click forwards to the item's handlerClick and logs an event.
 */
package com.jalladex.adshell.newapi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;

import app.common.ImageLoader;
import lib.sdk.util.tools.CommonUtils;
import lib.shell.core.R;

import java.util.List;

public abstract class CommonNewsViewHolder extends BaseNewsViewHolder {

    public TextView titleView, sourceView, timeView;
    public ImageView image1View, image2View, image3View;
    public LinearLayout adSourceParent;

    public CommonNewsViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_news_title);
        sourceView = itemView.findViewById(R.id.tv_news_source);
        timeView = itemView.findViewById(R.id.tv_news_time);
        image1View = itemView.findViewById(R.id.img_news_1);
        image2View = itemView.findViewById(R.id.img_news_2);
        image3View = itemView.findViewById(R.id.img_news_3);

        // bindData checks this for null because findViewById returns null when the inflated layout
        // lacks this id.
        adSourceParent = itemView.findViewById(R.id.linear_ad_source_parent);
    }

    @Override
    public void bindData(IYYNewsModel model, int position) {
        // Runs before the null check and before the shared fields. Subclasses must therefore
        // accept a null model, and anything they write to the shared views is overwritten below.
        bindNewsContent(model, position);

        if (model != null) {

            //标题、来源、时间
            setTextOrDefault(titleView, model.getYYTitle(), "");
            setTextOrDefault(sourceView, model.getYYSource(), "");
            setTextOrDefault(timeView, model.getYYPublishTime(), "");

            //图片
            List<String> imageUrls = model.getYYImageUrls();
            // Images are filled by URL count: one URL fills image1View, two fill the first two
            // views, and three or more fill all three. For example, five URLs use indices 0 to 2
            // only.
            if (imageUrls != null && imageUrls.size() == 1) { //单图
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image1View, imageUrls.get(0));
            } else if (imageUrls != null && imageUrls.size() == 2) { //两张图
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image1View, imageUrls.get(0));
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image2View, imageUrls.get(1));
            } else if (imageUrls != null && imageUrls.size() >= 3){ //多张图
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image1View, imageUrls.get(0));
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image2View, imageUrls.get(1));
                ImageLoader.INSTANCE.loadUrl(itemView.getContext(), image3View, imageUrls.get(2));
            } else { //灰色填充图
                CommonUtils.loadImageResource(image1View, R.color.grey);
                CommonUtils.loadImageResource(image2View, R.color.grey);
                CommonUtils.loadImageResource(image3View, R.color.grey);
            }

            //广告标记
            if (adSourceParent != null) {
                if (model.getYYNewsType() == IYYNewsModel.NEWS_TYPE_AD) {
                    adSourceParent.setVisibility(View.VISIBLE);
                } else {
                    adSourceParent.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * 绑定新闻数据到Holder
     */
    public abstract void bindNewsContent(IYYNewsModel data, int position);

    @Override
    public void onItemClick(IYYNewsModel model, int position) {
        if (model != null) {
            model.handlerClick(this.itemView);
        }
        // Logged even when model is null and no click is forwarded.
        CommonUtils.onEvent("news_item_click");
    }
}
