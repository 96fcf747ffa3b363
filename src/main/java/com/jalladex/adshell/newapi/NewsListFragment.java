/*
 * Shows one news channel as a pull-to-refresh list. onCreate reads the channel and place ids from
 * the fragment arguments. It then builds a NewsListPresenter with this fragment as its view and a
 * NewsDataSource as its source. initView stores the views, onActivityCreated wires the adapter and
 * the refresh and retry listeners, and the first onResume sends the first request.
 * updateErrorVisibility shows or hides the error panel based on the adapter's current rows.
 */
package com.jalladex.adshell.newapi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalladex.adshell.newapi.adapter.NewsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;

import lib.ads.impl.news.source.NewsDataSource;
import lib.shell.core.R;
import lib.shell.core.news.INewsListView;
import lib.shell.core.news.NewsListPresenter;
import lib.shell.core.news.NewsRefreshListener;
import lib.shell.core.news.RetryClickListener;

public abstract class NewsListFragment extends BaseFragment implements INewsListView {

    public NewsAdapter adapter;
    public ChildRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout errorLayout;
    public TextView retryView;
    public TextView fetchTipsView;

    /**
     * Set to false on the first onResume, so later resumes of this same instance start no new
     * request.
     */
    public boolean isFirstResume = true;
    public String channelId;
    public String placeId;
    public NewsListPresenter presenter;
    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_news_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        errorLayout = view.findViewById(R.id.rel_error);
        retryView = view.findViewById(R.id.tv_error_retry);
        fetchTipsView = view.findViewById(R.id.tv_fetch_tips);
    }

    /**
     * Uses the views that initView stored, so it throws a NullPointerException if initView has not
     * run. The refresh and retry listeners both receive this fragment itself.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化View
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);

        //刷新和加载更多监听
        refreshLayout.setOnRefreshLoadMoreListener(new NewsRefreshListener(this));

        //重试按钮
        errorLayout.setOnClickListener(view -> {
        });
        retryView.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and the presenter and data source are then built
        // with a null placeId.
        if (getArguments() != null) {
            channelId = getArguments().getString("arg_channel_id");
            placeId = getArguments().getString("arg_place_id");
        }

        getActivity();
        presenter = new NewsListPresenter(this, placeId);
        presenter.dataSource = new NewsDataSource(getActivity(), placeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays only the refresh header's animation, with no refresh callback, then asks the
        // presenter for channelId with true as the second argument.
        if (isFirstResume) {
            isFirstResume = false;
            //自动触发下拉刷新动画
            refreshLayout.autoRefreshAnimationOnly();

            //刷新新闻
            if (presenter != null)
                presenter.requestNews(channelId, true);
        }
    }

    /**
     * Shows the error panel when the adapter exists and its list is null or empty (for example
     * zero rows). It hides the panel otherwise, including while adapter is still null.
     */
    public final void updateErrorVisibility() {
        if (adapter != null && (adapter.dataList == null || adapter.dataList.size() == 0)) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

}
