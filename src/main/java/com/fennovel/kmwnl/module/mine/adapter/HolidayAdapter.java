/*
 * Lists public holidays. Position 0 is a countdown card, and every later position is a section
 * with its title and one inflated detail block per holiday. The top card has no data of its own:
 * it borrows the first holiday from item 1, so item 0 acts only as a placeholder for that card.
 * getItemViewType splits positions into codes 1001 and 1002, and both onCreateViewHolder and
 * onBindViewHolder branch on that code. HolidayDiff matches sections by title and compares their
 * contents with equals.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.mine.bean.HolidayBean;
import com.fennovel.kmwnl.module.mine.bean.HolidayBean.HolidayDetailBean;
import com.brarelor.xhwnl.R;

import java.util.List;

public class HolidayAdapter extends ListAdapter<HolidayBean, RecyclerView.ViewHolder> {

    /**
     * Used to inflate both holder layouts and each detail block added inside a section row.
     */
    public Context context;

    public HolidayAdapter(Context context, @NonNull HolidayDiff diff) {
        super(diff);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This repeats getItemViewType, so the cast matches the holder that onCreateViewHolder
        // made for position 0. With a single item the top card is not bound and keeps the text its
        // layout or an earlier bind left in it.
        if (getItemViewType(position) == 1001) {
            // 顶部卡片取第二项中的第一个假期
            if (getItemCount() >= 2) {
                ((HolidayTopViewHolder) holder).bind(getItem(1).getList().get(0));
            }
        } else {
            ((HolidayBodyViewHolder) holder).bind(getItem(position));
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1001) {
            return new HolidayTopViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_holiday_top_item, parent, false));
        } else {
            return new HolidayBodyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_holiday_body_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the position, not on the item. For example, with sections
        // A, B and C the types are 1001, 1002 and 1002, so section A's own data is never shown.
        if (position == 0) {
            return 1001;
        } else {
            return 1002;
        }
    }

    public class HolidayBodyViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout bodyContainer;
        public final TextView titleView;

        public HolidayBodyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvLayout_holiday_body_title);
            bodyContainer = itemView.findViewById(R.id.lyLayout_holiday_body);
        }

        /**
         * Each section row gets its title plus a fixed suffix, then one inflated block per holiday
         * in the bean's list, in list order.
         */
        public void bind(HolidayBean bean) {
            titleView.setText(bean.getTitle() + "假期");
            // Blocks added on an earlier bind are removed first; without this, a recycled row
            // would append the new section's holidays after the old ones.
            bodyContainer.removeAllViews();
            int count = bean.getList().size();
            List<HolidayDetailBean> list = bean.getList();
            for (int i = 0; i < count; i++) {
                HolidayDetailBean item = list.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_holiday_body_add, bodyContainer, false);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each block fills the row's width
                // and wraps its own height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                TextView holidayView = view.findViewById(R.id.tvLayout_holiday_add_holiday);
                TextView timeView = view.findViewById(R.id.tvLayout_holiday_add_time);
                TextView weekView = view.findViewById(R.id.tvLayout_holiday_add_week);
                TextView lunarView = view.findViewById(R.id.tvLayout_holiday_add_lunar);
                TextView xiuView = view.findViewById(R.id.tvLayout_holiday_add_xiu);
                TextView buView = view.findViewById(R.id.tvLayout_holiday_add_bu);
                TextView numView = view.findViewById(R.id.tvLayout_holiday_add_num);
                holidayView.setText(item.getHoliday());
                // Month and day are formatted with %s, so they appear exactly as the bean supplies
                // them; for example, month "10" and day "1" give "10月1日".
                timeView.setText(String.format("%s月%s日", item.getMonth(), item.getDay()));
                weekView.setText(item.getWeekStr());
                lunarView.setText(String.format("农历%s%s", item.getNmonth(), item.getNday()));
                // A null or empty rest period shows the label followed by a fixed "none" text
                // instead of a blank. The make-up workday below falls back the same way, but
                // without a label.
                if (!TextUtils.isEmpty(item.getXiu())) {
                    xiuView.setText(String.format("休假: %s", item.getXiu()));
                } else {
                    xiuView.setText("休假: 无");
                }
                if (!TextUtils.isEmpty(item.getBu())) {
                    buView.setText(item.getBu());
                } else {
                    buView.setText("无");
                }
                // The total day count is inserted as given into a fixed "共…天" pattern.
                numView.setText(String.format("共%s天", item.getNum()));
                bodyContainer.addView(view, params);

            }
        }
    }

    /**
     * Static because binding needs no adapter state; the countdown title and body are built from
     * one HolidayDetailBean.
     */
    public static class HolidayTopViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView bodyView;

        public HolidayTopViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvLayout_holiday_title);
            bodyView = itemView.findViewById(R.id.tvLayout_holiday_body);
        }

        public void bind(HolidayDetailBean bean) {
            if (bean != null) {
                titleView.setText(buildDistanceSpan(bean.getHoliday(), bean.getDistanceDay()));
                // Only the make-up workday falls back to "无" here; the rest period and the other
                // fields are printed as the bean gives them, and the \n breaks split the body into
                // three lines.
                bodyView.setText(String.format("%s: %s月%s日(%s)\n休假: %s 共%s天\n补班: %s", bean.getHoliday(), bean.getMonth(), bean.getDay(), bean.getWeekStr(), bean.getXiu(), bean.getNum(),
                        TextUtils.isEmpty(bean.getBu()) ? "无" : bean.getBu()));
            }
        }

        /**
         * Builds the countdown title in five pieces: a fixed prefix, the holiday name at 28 dp
         * (the true flag makes the size dip-based), a fixed middle text, the day count in a fixed
         * colour, and a fixed suffix. SPAN_EXCLUSIVE_EXCLUSIVE stops each span from spreading over
         * text appended after it, so only the name is enlarged and only the count is coloured.
         */
        public final SpannableStringBuilder buildDistanceSpan(String name, String distance) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("距离");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(28, true);
            builder.append(name, sizeSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("放假还有");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFA71713);
            builder.append(distance, colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("天");
            return builder;
        }

    }

    public static class HolidayDiff extends DiffUtil.ItemCallback<HolidayBean> {
        @Override
        public boolean areItemsTheSame(@NonNull HolidayBean oldItem, @NonNull HolidayBean newItem) {
            // Sections are matched by title; equals in the next method then decides whether a
            // matched section must be rebound.
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull HolidayBean oldItem, @NonNull HolidayBean newItem) {
            return oldItem.equals(newItem);
        }
    }
}
