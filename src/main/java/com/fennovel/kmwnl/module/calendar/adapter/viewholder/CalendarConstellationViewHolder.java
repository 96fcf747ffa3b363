/*
 * Shows the current constellation card in the calendar list, plus an optional promo row built from
 * the item's function list. bind first fills the name, date range, summary and star level from
 * ConstellationHelper, then wires the change button and the promo row. The key resolved during
 * that fill is kept in a field that onItemClick later passes to the constellation page. User
 * actions are reported to Umeng under one event id, with the action label as the parameter value.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.fennovel.kmwnl.module.calendar.weight.ConstellationStarView;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import admanager.AdManager;

import constellation.ConstellationHelper;
import constellation.ConstellationInfo;
import constellation.ConstellationUtils;

import date.CalendarDate;

import dialog.ConstellationDialog;

import event.CalendarDateEvent;

import helper.EventDispatcher;
import helper.ImageHelper;

import item.CalendarItem;

import manager.CalendarManager;

import router.ARouterManager;

public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView nameView, dateView, summaryView, changeView;
    public ConstellationStarView starView;
    public ImageView constellationImage;
    /**
     * Written by bindConstellation and read by onItemClick; it holds the value from the most
     * recent bind, and stays null until a bind finds an active constellation.
     */
    public String constellationKey;
    /**
     * The promo row; bind shows it only when the item carries a non-empty function list.
     */
    public LinearLayout adLayout;
    public ImageView adLogo;
    public TextView adTextView;

    public CalendarConstellationViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_constellation_name);
        dateView = itemView.findViewById(R.id.tv_constellation_date);
        summaryView = itemView.findViewById(R.id.tv_desc);
        starView = itemView.findViewById(R.id.star_view);
        changeView = itemView.findViewById(R.id.tv_change);
        FrameLayout frameTextAdContainer = itemView.findViewById(R.id.frame_text_ad_container);
        constellationImage = itemView.findViewById(R.id.img_constellation);
        adLayout = itemView.findViewById(R.id.lyConstellation_ad);
        adLogo = itemView.findViewById(R.id.ivAd_logo);
        adTextView = itemView.findViewById(R.id.tvAd_text);
    }

    /**
     * Static entry point used from the anonymous listeners below; it only forwards to reportEvent
     * on the given holder.
     */
    public static void reportConstellation(CalendarConstellationViewHolder constellationViewHolder, String type) {
        constellationViewHolder.reportEvent(type);
    }

    /**
     * Sends event "id_main" with the single parameter "key_main_constellation" set to the action
     * label, for example "切换星座" when the user switches signs.
     */
    public final void reportEvent(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("key_main_constellation", type);
        MobclickAgent.onEvent(itemView.getContext(), "id_main", param);
    }

    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // Runs first, so constellationKey is current before any listener set below can fire.
        bindConstellation();
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's result string is not read here; the change is passed on only by
                // posting CalendarDateEvent(4) through EventDispatcher.
                new ConstellationDialog().show((Activity) itemView.getContext(), new ConstellationDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String result) {
                        EventDispatcher.getInstance().post(new CalendarDateEvent(4));
                        reportConstellation(CalendarConstellationViewHolder.this, "切换星座");
                    }
                });
            }
        });
        FuncBean funcBean = null;
        // A null list and an empty list both hide the row; otherwise only the first element is
        // used, cast to FuncBean, so the list must hold FuncBean items.
        if (calendarItem.getFuncList() == null) {
            adLayout.setVisibility(View.GONE);
        } else if (calendarItem.getFuncList().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            funcBean = (FuncBean) calendarItem.getFuncList().get(0);
            adTextView.setText(funcBean.getShareDesc());
            ImageHelper.load(adLogo, funcBean.getImgUrl());
            // This copy is needed because the anonymous listener can capture only an effectively
            // final local, and funcBean is assigned twice.
            FuncBean finalFuncBean = funcBean;
            adLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the FuncBean fields into an InnerListAd so that AdManager handles the
                    // click like a list ad; the title is then reported as the action.
                    ADDataBean.InnerListAd innerListAd = new ADDataBean.InnerListAd();
                    innerListAd.setTitle(finalFuncBean.getTitle());
                    innerListAd.setType(finalFuncBean.getType());
                    innerListAd.setImg(finalFuncBean.getImgUrl());
                    innerListAd.setUrl(finalFuncBean.getLinkUrl());
                    innerListAd.setDesc(finalFuncBean.getShareDesc());
                    AdManager.getInstance().onAdClick(innerListAd);
                    reportConstellation(CalendarConstellationViewHolder.this, finalFuncBean.getTitle());
                }
            });
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(CalendarItem calendarItem, int position) {
        super.onItemClick(calendarItem, position);
        // The "tag" value is whatever the last bindConstellation stored in constellationKey.
        ARouterManager.getInstance().build("/wnl/constellation").withString("tag", constellationKey).navigation();
        reportEvent("进去星座页面");
    }

    public final void bindConstellation() {
        // With no active constellation nothing is updated, so the views keep whatever an earlier
        // bind put there.
        ConstellationJuHeBean activeConstellation = ConstellationHelper.getInstance().getCurrentConstellation();
        if (activeConstellation != null) {
            constellationKey = ConstellationUtils.getKey(activeConstellation.getName());
            constellationImage.setImageResource(ConstellationUtils.getImageRes(constellationKey));

            // Fall back to the constellation of the selected date when the name is unknown
            if (TextUtils.isEmpty(constellationKey)) {
                CalendarDate currentDate = CalendarManager.getInstance().getSelectedDate();
                if (currentDate != null) {
                    constellationKey = ConstellationHelper.getInstance().getKeyByDate(currentDate.getDate());
                }
            }
            // The resolved key, whether it came from the name or from the date fallback, is
            // written back to the helper before the info lookup.
            ConstellationHelper.getInstance().setCurrentKey(constellationKey);
            // If the helper has no info for the key, none of the text views or the star view
            // change.
            ConstellationInfo constellation = ConstellationHelper.getInstance().getConstellation(constellationKey);
            if (constellation != null) {
                setText(nameView, activeConstellation.getName());
                // Both dates give "start-end", only a start date gives "start-", only an end date
                // gives "end", and neither gives an empty string.
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(constellation.getStartDate())) {
                    builder.append(constellation.getStartDate()).append("-");
                }
                if (!TextUtils.isEmpty(constellation.getEndDate())) {
                    builder.append(constellation.getEndDate());
                }
                setText(dateView, builder.toString());
                setText(summaryView, activeConstellation.getSummary());
                // The star level comes from the active constellation's number, not from the
                // ConstellationInfo.
                starView.setStarLevel(activeConstellation.getNumber());
            }
        }
    }
}
