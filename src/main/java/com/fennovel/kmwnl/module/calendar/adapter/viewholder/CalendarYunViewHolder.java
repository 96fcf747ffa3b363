/*
 * Fills the fortune card from ConstellationHelper's current bean and shows an optional promo row
 * taken from the item's function list. Each of the five scores is shown as its raw string, then
 * parsed to choose an up or down icon and a phrase from threshold bands; the overall score also
 * sets the progress bar. If any score fails to parse, the catch sets fixed phrases for all five
 * titles and leaves icons and progress untouched. The more link and the promo row both report
 * under id_main with key_main_action; the first posts a tab switch on EventBus, the second opens
 * its entry through AdManager.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.fennovel.kmwnl.weight.MyProgressBar;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import f8.TabSwitchEvent;

import java.util.HashMap;
import java.util.Map;

import m8.CalendarItem;

import na.EventBus;
import na.ImageLoader;

import p8.ConstellationHelper;

import t9.AdManager;

public class CalendarYunViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView allNumberText;
    public TextView allTitleText;
    public TextView moneyNumberText;
    public TextView moneyTitleText;
    public TextView workNumberText;
    public TextView workTitleText;
    public TextView healthNumberText;
    public TextView healthTitleText;
    public TextView loveNumberText;
    public TextView loveTitleText;
    public MyProgressBar progressBar;
    public AppCompatImageView allLogo;
    public AppCompatImageView moneyLogo;
    public AppCompatImageView workLogo;
    public AppCompatImageView healthLogo;
    public AppCompatImageView loveLogo;
    public TextView moreText;
    public LinearLayout adContainer;
    public ImageView adLogo;
    public TextView adText;

    public CalendarYunViewHolder(@NonNull View itemView) {
        super(itemView);

        allNumberText = itemView.findViewById(R.id.tvLayout_all_number);
        allTitleText = itemView.findViewById(R.id.tvLayout_all_number_text);
        moneyNumberText = itemView.findViewById(R.id.tvLayout_money_number);
        moneyTitleText = itemView.findViewById(R.id.tvLayout_money_text);
        healthNumberText = itemView.findViewById(R.id.tvLayout_health_number);
        healthTitleText = itemView.findViewById(R.id.tvLayout_health_text);
        workNumberText = itemView.findViewById(R.id.tvLayout_work_number);
        workTitleText = itemView.findViewById(R.id.tvLayout_work_text);
        loveNumberText = itemView.findViewById(R.id.tvLayout_love_number);
        loveTitleText = itemView.findViewById(R.id.tvLayout_love_text);
        progressBar = itemView.findViewById(R.id.pbLayout_number);
        allLogo = itemView.findViewById(R.id.ivLayout_all_logo);
        moneyLogo = itemView.findViewById(R.id.ivLayout_money_logo);
        healthLogo = itemView.findViewById(R.id.ivLayout_health_logo);
        workLogo = itemView.findViewById(R.id.ivLayout_work_logo);
        loveLogo = itemView.findViewById(R.id.ivLayout_love_logo);
        moreText = itemView.findViewById(R.id.tvLayout_more);
        adContainer = itemView.findViewById(R.id.lyConstellation_ad);
        adLogo = itemView.findViewById(R.id.ivAd_logo);
        adText = itemView.findViewById(R.id.tvAd_text);

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 运势点击上报
                Map<String, String> map = new HashMap<>();
                map.put("key_main_action", "运势查看更多");
                MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
                // Switches to the tab_to_yun tab through the bus rather than opening a screen
                // itself.
                EventBus.getInstance().post(new TabSwitchEvent("tab_to_yun"));
            }
        });
    }

    /**
     * Called by the promo row click with the entry's title, and shares the key_main_action key
     * with the more link.
     */
    public final void reportActionEvent( String title) {
        Map<String, String> map = new HashMap<>();
        map.put("key_main_action", title);
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }

    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // A null bean skips the whole score section, so this recycled view keeps the texts, icons
        // and bar from its previous bind.
        ConstellationJuHeBean constellationJuHeBean = ConstellationHelper.getInstance().getConstellationBean();
        if (constellationJuHeBean != null) {

            // Raw strings are shown before parsing, so even a non-numeric score appears as text in
            // the number views.
            allNumberText.setText(constellationJuHeBean.getAll());
            moneyNumberText.setText(constellationJuHeBean.getMoney());
            healthNumberText.setText(constellationJuHeBean.getHealth());
            workNumberText.setText(constellationJuHeBean.getWork());
            loveNumberText.setText(constellationJuHeBean.getLove());

            try {
                // All five scores are parsed before any icon or bar changes. One bad or null
                // string throws NumberFormatException and reaches the catch with those views
                // untouched.
                int allNumber = Integer.parseInt(constellationJuHeBean.getAll());
                int moneyNumber = Integer.parseInt(constellationJuHeBean.getMoney());
                int healthNumber = Integer.parseInt(constellationJuHeBean.getHealth());
                int workNumber = Integer.parseInt(constellationJuHeBean.getWork());
                int loveNumber = Integer.parseInt(constellationJuHeBean.getLove());

                // 80 is the icon cutoff: a score of 80 shows ic_up, and 79 shows ic_down.
                allLogo.setImageResource(allNumber >= 80 ? R.mipmap.ic_up : R.mipmap.ic_down);
                moneyLogo.setImageResource(moneyNumber >= 80 ? R.mipmap.ic_up : R.mipmap.ic_down);
                healthLogo.setImageResource(healthNumber >= 80 ? R.mipmap.ic_up : R.mipmap.ic_down);
                workLogo.setImageResource(workNumber >= 80 ? R.mipmap.ic_up : R.mipmap.ic_down);
                loveLogo.setImageResource(loveNumber >= 80 ? R.mipmap.ic_up : R.mipmap.ic_down);

                // 整体运势
                if (allNumber >= 90) {
                    // Overall bands are checked from the top: 95 gives 大吉, 85 gives 小吉, 75 gives
                    // 中庸, 65 gives 小心, and anything below 60, negatives included, gives 拜神.
                    allTitleText.setText("大吉");
                } else if (allNumber >= 80) {
                    allTitleText.setText("小吉");
                } else if (allNumber >= 70) {
                    allTitleText.setText("中庸");
                } else if (allNumber >= 60) {
                    allTitleText.setText("小心");
                } else {
                    allTitleText.setText("拜神");
                }

                // The bar takes the parsed overall score directly, so 85 sets progress 85.
                progressBar.setProgress(allNumber);

                // 财富运势
                if (moneyNumber >= 90) {
                    // Money uses four bands: 90 and up, 80 to 89, 70 to 79, and below 70.
                    moneyTitleText.setText("行业顺利，财源滚滚");
                } else if (moneyNumber >= 80) {
                    moneyTitleText.setText("行业平缓，谨慎投资");
                } else if (moneyNumber >= 70) {
                    moneyTitleText.setText("财路不顺，不利前行");
                } else {
                    moneyTitleText.setText("财路不顺，谨慎前行");
                }

                // 健康运势
                if (healthNumber >= 90) {
                    // Health has only three bands, so any score under 80, such as 75 or 40, gets
                    // the same last phrase.
                    healthTitleText.setText("身体健康，保持锻炼");
                } else if (healthNumber >= 80) {
                    healthTitleText.setText("行业波及，保持锻炼");
                } else {
                    healthTitleText.setText("身体重要，注意身体");
                }

                // 事业运势
                if (workNumber >= 90) {
                    // Work uses the same four bands as money, with lower edges at 90, 80 and 70.
                    workTitleText.setText("工作顺利，惊喜随身");
                } else if (workNumber >= 80) {
                    workTitleText.setText("工作顺利，干劲十足");
                } else if (workNumber >= 70) {
                    workTitleText.setText("工作不顺，注意身体");
                } else {
                    workTitleText.setText("工作不顺，赶紧考虑");
                }

                // 爱情运势
                if (loveNumber >= 90) {
                    // Love also uses four bands with lower edges at 90, 80 and 70, so a score of
                    // 70 lands in the third.
                    loveTitleText.setText("感情顺利，心情愉快");
                } else if (loveNumber >= 80) {
                    loveTitleText.setText("相处融洽，感情升温");
                } else if (loveNumber >= 70) {
                    loveTitleText.setText("感情平淡，心静止水");
                } else {
                    loveTitleText.setText("感情不顺，认真工作");
                }
            } catch (Exception e) {
                // Each fallback phrase is the one from that score's top band, except the overall
                // title, which takes the 80 to 89 phrase. The number views still show the raw
                // strings set above.
                allTitleText.setText("小吉");
                moneyTitleText.setText("行业顺利，财源滚滚");
                workTitleText.setText("工作顺利，惊喜随身");
                healthTitleText.setText("身体健康，保持锻炼");
                loveTitleText.setText("感情顺利，心情愉快");
            }
        }

        // A null or empty function list hides the promo row; otherwise only the first entry is
        // used, however long the list is.
        if (calendarItem.getFuncList() == null) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (calendarItem.getFuncList().size()>0) {
                adContainer.setVisibility(View.VISIBLE);
                FuncBean funcBean = calendarItem.getFuncList().get(0);
                // The row shows the entry's share description, while its title goes into the ad
                // and the report.
                adText.setText(funcBean.getShareDesc());
                ImageLoader.load(adLogo, funcBean.getImgUrl());
                // Each bind replaces the listener, so a click uses the entry from the latest bind.
                adContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same InnerListAd mapping as the query holder's ad row before
                        // handing it to AdManager.
                        ADDataBean.InnerListAd ad = new ADDataBean.InnerListAd();
                        ad.setTitle(funcBean.getTitle());
                        ad.setType(funcBean.getType());
                        ad.setImg(funcBean.getImgUrl());
                        ad.setUrl(funcBean.getLinkUrl());
                        ad.setDesc(funcBean.getShareDesc());
                        AdManager.getInstance().open(ad);
                        reportActionEvent(funcBean.getTitle());
                    }
                });

            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
