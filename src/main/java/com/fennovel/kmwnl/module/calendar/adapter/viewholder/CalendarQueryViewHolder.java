/*
 * Shows query shortcuts on the calendar tab: a four-column grid filled by CalendarQueryAdapter,
 * three fixed rows, and an optional ad row. Each fixed row reports a MobclickAgent event under
 * id_main, then navigates through ARouterManager or posts a tab switch on EventBus. bind decides
 * how the item's function list is split between the grid and the ad row, and the ad row opens its
 * entry through AdManager.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarQueryAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import f8.TabSwitchEvent;

import ha.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m8.CalendarItem;

import na.EventBus;
import na.ImageLoader;

import r0.ARouterManager;

import t9.AdManager;

public class CalendarQueryViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public RecyclerView list;
    public CalendarQueryAdapter adapter;
    public LinearLayout contentLayout;
    public LinearLayout adLayout;
    public ImageView adImage;
    public TextView adText;

    public CalendarQueryViewHolder(@NonNull View itemView) {
        super(itemView);

        list = itemView.findViewById(R.id.rvLayout_list);
        contentLayout = itemView.findViewById(R.id.layout_main);
        adLayout = itemView.findViewById(R.id.lyLayout_lingqian);
        adImage = itemView.findViewById(R.id.ivLayout_ad);
        adText = itemView.findViewById(R.id.tvLayout_ad);
        // Four columns; bind uses the same count to decide whether the entries fill whole rows.
        list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        adapter = new CalendarQueryAdapter(new CalendarQueryAdapter.FuncDiff(), "key_main_query");
        list.setAdapter(adapter);

        // 周公解梦
        itemView.findViewById(R.id.lyLayout_jiemeng).setOnClickListener(v -> {
            // The fixed rows report the key_query key with the row's label before acting.
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "周公解梦");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            ARouterManager.getInstance().build("/wnl/dream").navigation();
        });

        // 吉日查询
        itemView.findViewById(R.id.lyLayout_jiri).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "吉日查询");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            ARouterManager.getInstance().build("/wnl/yiJiDetail").navigation();
        });

        // 查看更多
        itemView.findViewById(R.id.lyLayout_more).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "查看更多");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            // Switches tabs by posting tab_mine on the bus instead of opening a route.
            EventBus.getInstance().post(new TabSwitchEvent("tab_mine"));
        });
    }

    /**
     * Called from the ad row. The key here is key_main_query, while the fixed rows use key_query.
     */
    public final void reportQueryEvent(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("key_main_query", title);
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }

    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // A null or empty list hides the whole content layout and skips submitList, so the grid
        // keeps its previous entries.
        if (calendarItem.getFuncList() != null) {
            if (calendarItem.getFuncList().size()>0) {
                contentLayout.setVisibility(View.VISIBLE);
                int totalSize = calendarItem.getFuncList().size();
                List<FuncBean> data = new ArrayList<>();
                // Example: 8 entries make two full rows, so all go to the grid and the ad row
                // hides. 7 entries give 6 grid cells and the 7th becomes the ad row, and 5 give 4
                // cells plus the ad row.
                if (totalSize % 4 == 0) {
                    adLayout.setVisibility(View.GONE);
                    data.addAll(calendarItem.getFuncList());
                } else {
                    int size = totalSize - 1;
                    for (int i = 0; i < size; i++) {
                        data.add(calendarItem.getFuncList().get(i));
                    }
                    adLayout.setVisibility(View.VISIBLE);
                    FuncBean funcBean = calendarItem.getFuncList().get(totalSize - 1);
                    ImageLoader.load(adImage, funcBean.getImgUrl());
                    adText.setText(funcBean.getTitle());
                    // Each bind through this branch replaces the previous listener with one that
                    // captures this bind's last entry.
                    adLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies title, type, image, link and share description into an
                            // InnerListAd for AdManager.open, then reports the title.
                            ADDataBean.InnerListAd ad = new ADDataBean.InnerListAd();
                            ad.setTitle(funcBean.getTitle());
                            ad.setType(funcBean.getType());
                            ad.setImg(funcBean.getImgUrl());
                            ad.setUrl(funcBean.getLinkUrl());
                            ad.setDesc(funcBean.getShareDesc());
                            AdManager.getInstance().open(ad);
                            reportQueryEvent(funcBean.getTitle());
                        }
                    });
                }
                // Submits a newly built list on each bind, holding only the entries chosen for the
                // grid.
                adapter.submitList(data);
            } else {
                Logger.print(" ==== 0");
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            Logger.print(" ==== null");
            contentLayout.setVisibility(View.GONE);
        }
    }
}
