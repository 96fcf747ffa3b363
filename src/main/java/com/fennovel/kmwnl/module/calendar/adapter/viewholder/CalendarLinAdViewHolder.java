/*
 * Shows a calendar item's function list as a vertical image carousel that advances one row every
 * 4000 ms. bind sizes the RecyclerView from the screen width and fills a RecyclerAdapter with each
 * entry's image URL. It routes row taps to AdManager as an InnerListAd and logs a Umeng event. The
 * auto-scroll is a Runnable on the holder's Handler that reposts itself, and it reads the shared
 * currentPosition and itemCount. bind cancels any pending run before it starts a new one.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.RecyclerAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m8.CalendarItem;

import ha.LogUtil;

import t9.AdManager;

import x8.IndexClickListener;

import z9.AppContext;

/*
 * 列表导流
 * */
public class CalendarLinAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public final RecyclerView recyclerView;
    public int currentPosition = 0;
    public int itemCount = 0;
    public final Handler handler = new Handler();

    /**
     * Wraps the index: at the last row (itemCount - 1) it resets to -1, so the pre-increment
     * scrolls back to row 0. With itemCount 3 and currentPosition 0, the runs go to rows 1, 2, 0,
     * 1 and so on. bind does not reset currentPosition, so after a rebind the cycle continues from
     * the last index.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentPosition >= itemCount - 1) {
                currentPosition = -1;
            }

            recyclerView.smoothScrollToPosition(++currentPosition);
            // 继续保持循环
            handler.postDelayed(this, 4000);
        }
    };

    public CalendarLinAdViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.ivLayout_ad);
        // The vertical orientation makes smoothScrollToPosition move the carousel up and down, one
        // row per tick.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Removing the pending callback is the only way the self-reposting loop stops.
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void bind(CalendarItem item, int position) {
        LogUtil.log("CalendarLinAdViewHolder");
        // Cancelling first keeps one pending loop per holder. Without it, each rebind would add
        // another 4000 ms chain and the carousel would advance faster.
        stopAutoScroll();
        if (item.getFuncList() == null) {
            recyclerView.setVisibility(View.GONE);
        } else if (item.getFuncList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            DisplayMetrics metrics = AppContext.get().getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // With widthPixels 1080 and density 3, margin is 60, w is 1020 and h is about 207.87,
            // which the cast below truncates to 207.
            int margin = dpToPx(metrics.density, 20);
            int w = screenWidth - margin;
            double h = w / 4.907;
            LogUtil.log("CalendarLinAdViewHolder good displayMetrics.widthPixels = " + metrics.widthPixels + "; w = " + w + "; h = " + h);

            recyclerView.getLayoutParams().width = w;
            recyclerView.getLayoutParams().height = (int) h;

            // itemCount is set before the loop is posted, because the runnable uses it for the
            // wrap check.
            itemCount = item.getFuncList().size();
            RecyclerAdapter recyclerAdapter = new RecyclerAdapter(itemView.getContext(), itemCount);
            ArrayList<String> strings = new ArrayList<>();

            for (FuncBean bean : item.getFuncList()) {
                strings.add(bean.getImgUrl());
                LogUtil.log("CalendarLinAdViewHolder good img = " + bean.getImgUrl());
            }
            recyclerAdapter.setUrls(strings);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setClickListener(new IndexClickListener<Integer>() {
                @Override
                public void onClick(Integer index) {
                    // The index from the adapter is looked up in the item's list when the tap
                    // happens.
                    FuncBean bean = item.getFuncList().get(index);

                    ADDataBean.InnerListAd innerListAd = new ADDataBean.InnerListAd();
                    innerListAd.setTitle(bean.getTitle());
                    innerListAd.setType(bean.getType());
                    innerListAd.setImg(bean.getImgUrl());
                    innerListAd.setUrl(bean.getLinkUrl());
                    innerListAd.setDesc(bean.getShareDesc());

                    AdManager.getInstance().onAdClick(innerListAd);
                    // 埋点
                    trackBannerClick(bean.getTitle());
                }
            });
            // 开始循环滑动
            handler.postDelayed(autoScrollRunnable, 4000);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 将dp转换为像素px
     */
    public final int dpToPx(float density, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 20 dp at density 3 gives
        // 60.5 and then 60.
        return (int) (dip * density + 0.5f);
    }

    public final void trackBannerClick(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("key_main_linji", title);
        // Logs the tapped entry's title under key_main_linji in the shared "id_main" event.
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }
}
