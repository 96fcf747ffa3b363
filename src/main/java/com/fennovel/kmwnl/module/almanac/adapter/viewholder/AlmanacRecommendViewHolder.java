/*
 * Shows a two-column grid of function entries inside an almanac tab row. The constructor wires a
 * diffing list adapter to a grid layout manager whose span lookup reads that adapter's current
 * list. bindData regroups the incoming entries by the text before the first '|' in each title,
 * puts a header entry built from that text ahead of each group, and submits the flattened list.
 * The container is hidden when there is no data, no list or an empty list.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacRemindAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarQueryAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.xhwnl.R;

import ha.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlmanacRecommendViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    /**
     * Fed only by bindData; the span lookup reads its current list on each call, so spans follow
     * the last submitted list.
     */
    public AlmanacRemindAdapter remindAdapter;

    public GridLayoutManager gridLayoutManager;

    public RecyclerView recyclerView;

    public ConstraintLayout container;

    public AlmanacRecommendViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rvLayout_list);
        container = itemView.findViewById(R.id.container);
        remindAdapter = new AlmanacRemindAdapter(new CalendarQueryAdapter.FuncDiff());
        // Two spans per row: entries whose title is empty or null fill both spans, and every other
        // entry takes one, so those sit two to a row.
        gridLayoutManager = new GridLayoutManager(itemView.getContext(), 2, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group headers have no title and take the whole row
                if (TextUtils.isEmpty(remindAdapter.getCurrentList().get(position).getTitle())) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(remindAdapter);
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabData data, int position) {
        if (data == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (data.getFuncList() == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (data.getFuncList().size() > 0) {
            container.setVisibility(View.VISIBLE);
            // Group the items by the part of the title before the first '|'
            Map<String, List<FuncBean>> map = new LinkedHashMap<>();
            for (FuncBean funcBean : data.getFuncList()) {
                String[] split = funcBean.getTitle().split("\\|");
                // String.split drops trailing empty strings, so a title of just "|" yields an
                // empty array and that entry is left out; a title with no '|' becomes its own key.
                if (split.length > 0) {
                    if (map.containsKey(split[0])) {
                        List<FuncBean> tempList = map.get(split[0]);
                        if (tempList != null) {
                            tempList.add(funcBean);
                        }
                    } else {
                        List<FuncBean> tempList = new ArrayList<>();
                        tempList.add(funcBean);
                        map.put(split[0], tempList);
                    }
                }
            }
            if (map.size() > 0) {
                List<FuncBean> totalList = new ArrayList<>();
                for (String key : map.keySet()) {
                    Logger.info("key = " + key);
                    List<FuncBean> list = map.get(key);
                    if (list != null) {
                        // A header entry built from the group key goes before that group's
                        // entries, so the example above is submitted as [A, A|1, A|3, B, B|2].
                        totalList.add(new FuncBean(key));
                        totalList.addAll(list);
                    }
                }
                remindAdapter.submitList(totalList);
            }

        } else {
            container.setVisibility(View.GONE);
        }
    }
}
