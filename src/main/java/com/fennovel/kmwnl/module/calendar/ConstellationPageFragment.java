/*
 * Shows one week or month fortune page as a list of five rated sections built from data stored in
 * ConstellationHelper. newInstance records the page type in the fragment's arguments.
 * onViewCreated attaches a fresh ConstellationContentAdapter, then binds the week data for type 3
 * or the month data for any other type. The bind methods rebuild the whole list on each call and
 * do nothing until the adapter exists.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.ConstellationContentAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import constellation.ConstellationHelper;

public class ConstellationPageFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ConstellationContentAdapter adapter;
    /**
     * The type is stored under "arg_data" so it stays with the fragment's arguments;
     * ConstellationActivity passes 3 for week and 2 for month.
     */
    public static ConstellationPageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ConstellationPageFragment f = new ConstellationPageFragment();
        bundle.putInt("arg_data", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_constellation_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // recyclerView is found here and must already be set when onViewCreated configures it.
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_constellation);
    }

    /**
     * Builds five rows in a fixed order (overall, love, career, wealth, health) from the month
     * data and replaces the adapter's contents. Each row's first Detail value comes from
     * random.nextInt(5), so it lies between 0 and 4 inclusive and changes on every call; the
     * second value is always 1. A null bean or a missing adapter leaves the list unchanged.
     */
    public void bindMonthData(ConstellationJuHeBean.JuHeMonthBean monthBean) {
        if (monthBean == null) {
            return;
        }
        if (adapter != null) {
            Random random = new Random();
            List<ConstellationContentAdapter.ConstellationContentData> arrayList = new ArrayList<>();
            ConstellationContentAdapter.ConstellationContentData data1 = new ConstellationContentAdapter.ConstellationContentData();
            data1.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "综合运势", monthBean.getAll()));
            arrayList.add(data1);
            ConstellationContentAdapter.ConstellationContentData data2 = new ConstellationContentAdapter.ConstellationContentData();
            data2.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "爱情运势", monthBean.getLove()));
            arrayList.add(data2);
            ConstellationContentAdapter.ConstellationContentData data3 = new ConstellationContentAdapter.ConstellationContentData();
            data3.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "事业运势", monthBean.getWork()));
            arrayList.add(data3);
            ConstellationContentAdapter.ConstellationContentData data4 = new ConstellationContentAdapter.ConstellationContentData();
            data4.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "财富运势", monthBean.getMoney()));
            arrayList.add(data4);
            ConstellationContentAdapter.ConstellationContentData data5 = new ConstellationContentAdapter.ConstellationContentData();
            data5.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "健康运势", monthBean.getHealth()));
            arrayList.add(data5);
            adapter.setData(arrayList);
        }
    }

    /**
     * Builds the same five rows as bindMonthData from the week data. The first row takes its text
     * from getJob and the career row from getWork.
     */
    public void bindWeekData(ConstellationJuHeBean.JuHeWeekBean weekBean) {
        if (weekBean == null) {
            return;
        }
        if (adapter != null) {
            Random random = new Random();
            List<ConstellationContentAdapter.ConstellationContentData> arrayList = new ArrayList<>();
            ConstellationContentAdapter.ConstellationContentData data1 = new ConstellationContentAdapter.ConstellationContentData();
            data1.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "综合运势", weekBean.getJob()));
            arrayList.add(data1);
            ConstellationContentAdapter.ConstellationContentData data2 = new ConstellationContentAdapter.ConstellationContentData();
            data2.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "爱情运势", weekBean.getLove()));
            arrayList.add(data2);
            ConstellationContentAdapter.ConstellationContentData data3 = new ConstellationContentAdapter.ConstellationContentData();
            data3.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "事业运势", weekBean.getWork()));
            arrayList.add(data3);
            ConstellationContentAdapter.ConstellationContentData data4 = new ConstellationContentAdapter.ConstellationContentData();
            data4.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "财富运势", weekBean.getMoney()));
            arrayList.add(data4);
            ConstellationContentAdapter.ConstellationContentData data5 = new ConstellationContentAdapter.ConstellationContentData();
            data5.setDetail(new ConstellationBean.Detail(random.nextInt(5), 1, "健康运势", weekBean.getHealth()));
            arrayList.add(data5);
            adapter.setData(arrayList);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is set up, neither the layout manager nor the adapter, so any
        // later bind call does nothing.
        if (getArguments() != null) {
            int viewType = getArguments().getInt("arg_data", 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter is made on each view creation, so a recreated view is filled from the
            // stored data rather than from the previous list.
            adapter = new ConstellationContentAdapter();
            recyclerView.setAdapter(adapter);
            // Only 3 selects week. Any other value shows month data, including the default of 0
            // when the key is absent; type 2, for example, takes the else branch.
            if (viewType == 3) {
                bindWeekData(ConstellationHelper.getInstance().getWeekBean());
            } else {
                bindMonthData(ConstellationHelper.getInstance().getMonthBean());
            }
        }
    }
}
