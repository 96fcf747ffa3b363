// Stand-in for the content SDK's channel tab strip: one label per pager page; a tap selects the page, the selected label shows in the indicator colour.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {

    /** A channel of the strip: its label (b, c) and category (a). */
    public static class g_2 {
        private String name;
        private final String category;

        public g_2(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String a() {
            return category;
        }

        public String b() {
            return name;
        }

        public void c(String name) {
            this.name = name;
        }
    }

    private final LinearLayout strip;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener userListener;
    private int indicatorColor = Color.parseColor("#f04142");
    /**
     * indicatorWidth, roundCorner and indicatorAnim are only stored: no indicator is drawn, and
     * the selected tab shows only by its text colour.
     */
    private int indicatorWidth;
    private boolean roundCorner;
    private boolean indicatorAnim;

    public NewsPagerSlidingTab(Context context) {
        this(context, null);
    }

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Each change to the adapter's data rebuilds every label from the page titles.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (userListener != null) userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (userListener != null) userListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userListener != null) userListener.onPageScrollStateChanged(state);
            }
        });
        build();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean enable) {
        indicatorAnim = enable;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        // Before setViewPager there are no tabs, so the new colour takes effect at the first
        // build.
        if (pager != null) select(pager.getCurrentItem());
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
    }

    /** The label of the tab at index, as shown. */
    public TextView getTabView(int index) {
        return (TextView) strip.getChildAt(index);
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    private void build() {
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Side padding is 12dp, for example 36px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? indicatorColor : Color.parseColor("#222222"));
        }
    }
}
