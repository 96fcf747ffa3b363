/*
 * Shows FuncBean entries as rows with a logo and text. Tapping a row copies the bean into an
 * ADDataBean.InnerListAd, hands it to AdManager and then logs a MobclickAgent event carrying the
 * bean's title. As a ListAdapter, it relies on the caller's DiffUtil callback to work out changes
 * between submitted lists.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import na.ImageLoader;

import t9.AdManager;

public class AlmanacNewsAdapter extends ListAdapter<FuncBean, AlmanacNewsAdapter.AlmanacNewsViewHolder> {
    /**
     * The callback decides which FuncBean entries count as the same item and the same content when
     * a new list is submitted.
     */
    public AlmanacNewsAdapter(@NonNull DiffUtil.ItemCallback<FuncBean> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull AlmanacNewsViewHolder holder, int position) {
        // The item is read from the list most recently submitted to the ListAdapter.
        FuncBean item = getItem(position);
        holder.bindItem(item);
    }

    @NonNull
    @Override
    public AlmanacNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_almanac_news, parent, false);
        return new AlmanacNewsViewHolder(v);
    }

    public static class AlmanacNewsViewHolder extends RecyclerView.ViewHolder {
        public AlmanacNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItemLogo = itemView.findViewById(R.id.ivItem_logo);
            tvItemText = itemView.findViewById(R.id.tvItem_text);
        }

        public ImageView ivItemLogo;
        public TextView tvItemText;

        /**
         * The title is not shown in the row but is carried into the ad object and the report.
         */
        public void bindItem(FuncBean funcBean) {
            ImageLoader.loadImage(ivItemLogo, funcBean.getImgUrl());
            tvItemText.setText(funcBean.getShareDesc());
            // The listener is replaced on every bind, so a recycled row always acts on the bean it
            // last displayed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are copied one to one: the link URL becomes the url and the share
                    // description becomes the desc.
                    ADDataBean.InnerListAd ad = new ADDataBean.InnerListAd();
                    ad.setTitle(funcBean.getTitle());
                    ad.setType(funcBean.getType());
                    ad.setImg(funcBean.getImgUrl());
                    ad.setUrl(funcBean.getLinkUrl());
                    ad.setDesc(funcBean.getShareDesc());
                    AdManager.getInstance().handleClick(ad);
                    // The analytics event is sent after the click has been handed to AdManager.
                    reportClick(funcBean.getTitle());
                }
            });
        }

        public final void reportClick(String title) {
            // A one-entry map holds the title under "key_fortune_news" for the "id_canstellation"
            // event; HashMap accepts a null title as a value.
            Map<String, String> map = new HashMap<>();
            map.put("key_fortune_news", title);
            MobclickAgent.onEvent(itemView.getContext(), "id_canstellation", map);
        }
    }
}
