/*
 * Renders the almanac query section: a four-column grid of function entries from the bound data,
 * plus fixed entries for dream lookup and good-day query and a "more" link. bind() sorts the
 * entries. When their count is not a multiple of four, it moves the last entry out of the grid
 * into a separate image-and-title slot, whose click is handed to AdManager as an inner-list ad.
 * Clicks on the fixed entries are logged through Umeng under "id_main", and clicks on the separate
 * slot under "id_almanac".
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarQueryAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import f8.TabSwitchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import na.EventDispatcher;
import na.ImageUtils;

import r0.ARouter;

import t9.AdManager;

public class AlmanacQueryViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public RecyclerView listView;
    public LinearLayout mainLayout, lingQianLayout;
    public ImageView adImage;
    public TextView adText;
    public CalendarQueryAdapter queryAdapter;

    public AlmanacQueryViewHolder(@NonNull View itemView) {
        super(itemView);

        listView = itemView.findViewById(R.id.rvLayout_list);

        mainLayout = itemView.findViewById(R.id.layout_main);

        lingQianLayout = itemView.findViewById(R.id.lyLayout_lingqian);
        adImage = itemView.findViewById(R.id.ivLayout_ad);
        adText = itemView.findViewById(R.id.tvLayout_ad);

        // Four columns; bind() uses the same count when it decides whether the last entry leaves
        // the grid.
        listView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        queryAdapter = new CalendarQueryAdapter(new CalendarQueryAdapter.FuncDiff(), "key_almanac_query");
        listView.setAdapter(queryAdapter);

        itemView.findViewById(R.id.lyLayout_jiemeng).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "周公解梦");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            ARouter.getInstance().build("/wnl/dream").navigation();
        });
        itemView.findViewById(R.id.lyLayout_jiri).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "吉日查询");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            ARouter.getInstance().build("/wnl/yiJiDetail").navigation();
        });
        itemView.findViewById(R.id.lyLayout_more).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("key_query", "查看更多");
            MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            // Posts a TabSwitchEvent naming "tab_mine" instead of opening a route.
            EventDispatcher.getInstance().post(new TabSwitchEvent("tab_mine"));
        });
    }

    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabData data, int position) {
        // A null list and an empty list both hide the whole section.
        if (data.getFuncs() == null) {
            mainLayout.setVisibility(View.GONE);
        } else {
            if (data.getFuncs().size() > 0) {

                mainLayout.setVisibility(View.VISIBLE);

                int size = data.getFuncs().size();
                List<FuncBean> beanList = data.getFuncs();
                // Sorts the bound list in place, so the list held by data is reordered too;
                // FuncBean's ordering decides which entry ends up last.
                Collections.sort(beanList);
                List<FuncBean> submitList = new ArrayList<>();

                // With 8 entries all of them go to the grid as two full rows. With 7, six go to
                // the grid (a row of four and a row of two) and the seventh fills lingQianLayout.
                if (size % 4 == 0) {
                    lingQianLayout.setVisibility(View.GONE);
                    submitList.addAll(beanList);
                } else {
                    // All but the last item go to the grid, the last item is shown on its own
                    for (int i = 0; i < size - 1; i++) {
                        submitList.add(beanList.get(i));
                    }

                    lingQianLayout.setVisibility(View.VISIBLE);
                    final FuncBean lastFunc = beanList.get(size - 1);
                    ImageUtils.load(adImage, lastFunc.getImgUrl());
                    // The listener is replaced on every bind and captures that bind's last entry,
                    // so a click uses the entry currently shown.
                    lingQianLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry's fields are copied into an InnerListAd, with shareDesc
                            // used as its description.
                            ADDataBean.InnerListAd ad = new ADDataBean.InnerListAd();
                            ad.setTitle(lastFunc.getTitle());
                            ad.setType(lastFunc.getType());
                            ad.setImg(lastFunc.getImgUrl());
                            ad.setUrl(lastFunc.getLinkUrl());
                            ad.setDesc(lastFunc.getShareDesc());
                            AdManager.getInstance().showInnerListAd(ad);

                            logMainLunar(lastFunc.getTitle());
                        }
                    });
                    adText.setText(lastFunc.getTitle());
                }
                queryAdapter.submitList(submitList);
            } else {
                mainLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs under "id_almanac" with key "key_main_lunar", unlike the fixed entries, which use
     * "id_main" and "key_query".
     */
    public final void logMainLunar(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("key_main_lunar", name);
        MobclickAgent.onEvent(itemView.getContext(), "id_almanac", map);
    }
}
