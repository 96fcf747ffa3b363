/*
 * Shows a list of FuncBean entries as icon-and-title rows. Binding loads the image and text, and a
 * tap turns the bean into an ADDataBean.InnerListAd, hands it to AdManager and then logs an
 * analytics event. ListAdapter diffs submitted lists through the callback passed to the
 * constructor; FuncDiff matches entries by id and compares their contents with equals. The
 * eventName given at construction becomes the key of every analytics event this adapter sends.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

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

import image.ImageLoader;

import ad.AdManager;

public class CalendarQueryAdapter extends ListAdapter<FuncBean, CalendarQueryAdapter.CalendarQueryViewHolder> {
    /**
     * Used as the map key in reportEvent, so all taps from one adapter are grouped under this
     * name, with the tapped title as the value.
     */
    public String eventName;

    public CalendarQueryAdapter(@NonNull DiffUtil.ItemCallback<FuncBean> diffCallback, @NonNull String eventName) {
        super(diffCallback);
        this.eventName = eventName;
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarQueryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public CalendarQueryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        CalendarQueryViewHolder adHolder = new CalendarQueryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_calendar_lunar_operation, parent, false));
        return adHolder;
    }

    public class CalendarQueryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public CalendarQueryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_ad_title);
        }

        public void bind(FuncBean funcBean) {
            ImageLoader.loadImage(iconView, funcBean.getImgUrl());
            titleView.setText(funcBean.getTitle());
            // A new listener is set on each bind, so a recycled holder always acts on the bean it
            // currently shows and not on an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the title, type, image, link and share description into an ad record,
                    // so function entries go through the same opening path as ads.
                    ADDataBean.InnerListAd adAd = new ADDataBean.InnerListAd();
                    adAd.setTitle(funcBean.getTitle());
                    adAd.setType(funcBean.getType());
                    adAd.setImg(funcBean.getImgUrl());
                    adAd.setUrl(funcBean.getLinkUrl());
                    adAd.setDesc(funcBean.getShareDesc());
                    AdManager.getInstance().openAd(adAd);
                    // Reported only after openAd returns, using the entry title as the event
                    // value.
                    reportEvent(funcBean.getTitle());
                }
            });
        }

        public final void reportEvent(String desc) {
            Map<String, String> map = new HashMap<>();
            // A single-entry map of eventName to desc, sent under the fixed event id "id_main".
            map.put(eventName, desc);
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
        }
    }

    public static class FuncDiff extends DiffUtil.ItemCallback<FuncBean> {

        @Override
        public boolean areItemsTheSame(@NonNull FuncBean oldItem, @NonNull FuncBean newItem) {
            // Identity is the id alone, and equals is called on the old item's id, so getId must
            // not return null there.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull FuncBean oldItem, @NonNull FuncBean newItem) {
            // Content equality is delegated to FuncBean.equals; when it returns true, DiffUtil
            // treats the row as unchanged.
            return oldItem.equals(newItem);
        }
    }
}
