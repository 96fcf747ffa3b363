/*
 * Shows the almanac for the date held by CalendarManager: the header date, the lunar line, the
 * yi/ji text, the almanac detail fields, the hour strip and the direction gods. refresh() fills
 * all of these from the calendar model that AlmanacRepository returns for that date's key. The
 * date can change through the picker, through the two arrow buttons, or through a DateChangeEvent
 * posted elsewhere. The picker and the arrows set the shared date in CalendarManager, post a
 * DateChangeEvent and refresh at once. bind() only wires click handlers and refreshes, and section
 * clicks log a Umeng event under "id_almanac" before opening an ARouter route with an index or
 * type.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.weight.AlmanacHourView;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import a8.CalendarDate;
import b8.AlmanacRepository;
import f8.DateChangeEvent;
import ha.LogUtil;
import i8.CalendarManager;

import java.util.HashMap;
import java.util.Map;

import na.EventDispatcher;
import r0.ARouter;
import tb.Consumer;
import z8.DatePickerHelper;

public class AlmanacInfoViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public LinearLayout dateLayout, readMoreLayout, contentLayout;
    public AlmanacHourView hourView;

    public TextView dateText, lunarDateText;
    public ImageView leftArrow, rightArrow;

    //农历
    public TextView lunarDetailText;

    //宜忌
    public TextView yiText, jiText;

    //黄历详情
    public TextView wuXingText, zhiShenText, pengZuText, chongShaText, xingXiuText, jiShenYiQuText, xiongShenYiJiText,
            taiShenText, jianChuText;

    //方位吉神
    public TextView caiShenText, xiShenText, fuShenText, yangGuiText;

    //黄历详情布局
    public LinearLayout modernLayout, yiJiLayout, wuXingLayout, zhiShenLayout, pengZuLayout, chongShaLayout, xingXiuLayout,
            jiShenLayout, taiShenLayout, jianChuLayout, xiongShenLayout;

    //方位吉神布局
    public LinearLayout caiShenLayout, xiShenLayout, fuShenLayout, yangGuiLayout, compassLayout;

    //吉日查询
    public TextView yiJiQueryText;

    /**
     * Created once per holder; its listener is the only place in this holder where a picked date
     * is written into CalendarManager.
     */
    public DatePickerHelper datePicker;


    /**
     * Looks up every child view once, then registers the picker callback and the DateChangeEvent
     * subscription, so both exist once per holder rather than once per bind.
     */
    public AlmanacInfoViewHolder(@NonNull View itemView) {
        super(itemView);

        dateLayout = itemView.findViewById(R.id.linear_almanac_date);
        readMoreLayout = itemView.findViewById(R.id.linear_read_more);
        contentLayout = itemView.findViewById(R.id.linear_almanac_content);
        hourView = itemView.findViewById(R.id.almanac_hour_view);

        dateText = itemView.findViewById(R.id.tv_date);
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        leftArrow = itemView.findViewById(R.id.img_date_left);
        rightArrow = itemView.findViewById(R.id.img_date_right);

        lunarDetailText = itemView.findViewById(R.id.tv_lunar_date_detail);

        yiText = itemView.findViewById(R.id.tv_yi);
        jiText = itemView.findViewById(R.id.tv_ji);

        wuXingText = itemView.findViewById(R.id.tv_wuxing);
        zhiShenText = itemView.findViewById(R.id.tv_zhishen);
        pengZuText = itemView.findViewById(R.id.tv_pengZu);
        chongShaText = itemView.findViewById(R.id.tv_chongsha);
        xingXiuText = itemView.findViewById(R.id.tv_xingxiu);
        jiShenYiQuText = itemView.findViewById(R.id.tv_jishenyiqu);
        xiongShenYiJiText = itemView.findViewById(R.id.tv_xiongshenyiji);
        taiShenText = itemView.findViewById(R.id.tv_taishen);
        jianChuText = itemView.findViewById(R.id.tv_jianchu);

        caiShenText = itemView.findViewById(R.id.tv_cai_shen);
        xiShenText = itemView.findViewById(R.id.tv_xi_shen);
        fuShenText = itemView.findViewById(R.id.tv_fu_shen);
        yangGuiText = itemView.findViewById(R.id.tv_yang_gui);

        modernLayout = itemView.findViewById(R.id.linear_almanac_modern);
        yiJiLayout = itemView.findViewById(R.id.linear_yi_ji);
        wuXingLayout = itemView.findViewById(R.id.linear_wuxing);
        zhiShenLayout = itemView.findViewById(R.id.linear_zhishen);
        pengZuLayout = itemView.findViewById(R.id.linear_pengzu);
        chongShaLayout = itemView.findViewById(R.id.linear_chongsha);
        xingXiuLayout = itemView.findViewById(R.id.linear_xingxiu);
        jiShenLayout = itemView.findViewById(R.id.linear_jishen);
        taiShenLayout = itemView.findViewById(R.id.linear_taishen);
        jianChuLayout = itemView.findViewById(R.id.linear_jianchu);
        xiongShenLayout = itemView.findViewById(R.id.linear_xiongshen);

        caiShenLayout = itemView.findViewById(R.id.linear_cai_shen);
        xiShenLayout = itemView.findViewById(R.id.linear_xi_shen);
        fuShenLayout = itemView.findViewById(R.id.linear_fu_shen);
        yangGuiLayout = itemView.findViewById(R.id.linear_yang_gui);
        compassLayout = itemView.findViewById(R.id.linear_compass);

        FrameLayout adContainerLayout = itemView.findViewById(R.id.frame_ad_container);

        yiJiQueryText = itemView.findViewById(R.id.tv_yi_ji_query);

        datePicker = new DatePickerHelper();
        datePicker.setListener(new DatePickerHelper.DatePickerListener() {
            @Override
            public void onDatePicked(CalendarDate datePicked) {
                // The shared date is set first, so the posted event and the following refresh()
                // both read the new date.
                CalendarManager.getInstance().setDate(datePicked);
                EventDispatcher.getInstance().post(new DateChangeEvent(1));
                refresh();
            }
        });

        // Only a non-null event whose isChanged() is true triggers refresh(); any other event is
        // ignored.
        EventDispatcher.getInstance().subscribe(this, DateChangeEvent.class, new Consumer<DateChangeEvent>() {
            @Override
            public void accept(DateChangeEvent event) {
                if (event != null && event.isChanged()) {
                    refresh();
                }
            }
        });
    }

    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabData data, int position) {

        // Listeners are set again on every bind; the method references carry no state, so each
        // rebind just replaces them.
        dateLayout.setOnClickListener(this::onDatePickClick);
        readMoreLayout.setOnClickListener(this::onReadMoreClick);

        leftArrow.setOnClickListener(this::onLeftArrowClick);
        rightArrow.setOnClickListener(this::onRightArrowClick);


        modernLayout.setOnClickListener(this::onModernClick);
        yiJiLayout.setOnClickListener(this::onYiJiClick);
        wuXingLayout.setOnClickListener(this::onWuXingClick);
        zhiShenLayout.setOnClickListener(this::onZhiShenClick);
        pengZuLayout.setOnClickListener(this::onPengZuClick);
        chongShaLayout.setOnClickListener(this::onChongShaClick);
        xingXiuLayout.setOnClickListener(this::onXingXiuClick);
        jiShenLayout.setOnClickListener(this::onJiShenClick);
        taiShenLayout.setOnClickListener(this::onTaiShenClick);
        jianChuLayout.setOnClickListener(this::onJianChuClick);
        xiongShenLayout.setOnClickListener(this::onXiongShenClick);

        yiJiQueryText.setOnClickListener(this::onYiJiQueryClick);
        hourView.setOnClickListener(this::onHourClick);

        caiShenLayout.setOnClickListener(this::onCaiShenClick);
        xiShenLayout.setOnClickListener(this::onXiShenClick);
        fuShenLayout.setOnClickListener(this::onFuShenClick);
        yangGuiLayout.setOnClickListener(this::onYangGuiClick);
        compassLayout.setOnClickListener(this::onCompassClick);

        // data and position are never read; the content comes from CalendarManager and
        // AlmanacRepository.
        refresh();
    }

    /**
     * Redraws from the current shared date. A null date changes nothing. A missing model updates
     * only dateText, and every other view keeps what the previous date showed. The taboo, lunar
     * and almanac parts are each skipped separately when their part of the model is null.
     */
    public final void refresh() {
        CalendarDate curDate = CalendarManager.getInstance().getCurrentDate();
        if (curDate != null) {
            LogUtil.debug("AlmanacInfo", curDate.getDisplayDate());
            bindTextWithDefault(dateText, curDate.getDisplayDate(), "");
            // The model is fetched by the date's key on every refresh; this holder keeps no copy
            // of it.
            ApiAllCalendarModel model = AlmanacRepository.getInstance().getCalendarModel(curDate.getDateKey());
            if (model != null) {
                DBTabooModel tabooModel = model.getTaboo();
                if (tabooModel != null) {
                    // Yi and ji pass "无" as their default, while the date and lunar texts pass an
                    // empty string.
                    bindTextWithDefault(yiText, tabooModel.getAppropriate(), "无");
                    bindTextWithDefault(jiText, tabooModel.getTaboo(), "无");
                }

                ApiLunarDateModel lunarDateModel = model.getLunar();
                if (lunarDateModel != null) {
                    bindTextWithDefault(lunarDateText, lunarDateModel.getLunarDate(), "");

                    // With week W, index 3, year Y, zodiac Z, month M and day D, the text becomes
                    // "W 第3周 Y年[Z] M月 D日".
                    StringBuilder builder = new StringBuilder();

                    if (!TextUtils.isEmpty(lunarDateModel.getWeek())) {
                        builder.append(lunarDateModel.getWeek()).append(" ");
                    }

                    // A weekIndex of 0 counts as absent, so no 第0周 segment appears.
                    if (lunarDateModel.getWeekIndex() != 0) {
                        builder.append("第").append(lunarDateModel.getWeekIndex()).append("周").append(" ");
                    }

                    // Year, zodiac, month and day are skipped only when null; an empty string
                    // still adds its suffix, whereas week is skipped when it is empty too.
                    if (lunarDateModel.getLunarYear() != null) {
                        builder.append(lunarDateModel.getLunarYear()).append("年");
                    }

                    if (lunarDateModel.getZodiac() != null) {
                        builder.append("[").append(lunarDateModel.getZodiac()).append("]").append(" ");
                    }

                    if (lunarDateModel.getLunarMonth() != null) {
                        builder.append(lunarDateModel.getLunarMonth()).append("月 ");
                    }

                    if (lunarDateModel.getLunarDay() != null) {
                        builder.append(lunarDateModel.getLunarDay()).append("日");
                    }

                    bindTextWithDefault(lunarDetailText, builder.toString(), "");
                }

                ApiAlmanacModel almanacModel = model.getAlmanac();
                if (almanacModel != null) {
                    bindText(wuXingText, almanacModel.getWuXing());
                    bindText(zhiShenText, almanacModel.getZhiShen());

                    String pengZu = almanacModel.getPengZu();
                    // When pengZu is null, pengZuText is not touched and keeps its earlier text.
                    if (pengZu != null) {
                        // Spaces are stripped and the first 16 characters are laid out as four
                        // lines of four. For example, 20 characters after stripping become four
                        // lines of 4, and the last 4 characters are dropped.
                        String pengZuSrc = pengZu.replace(" ", "");
                        if (pengZuSrc.length() >= 16) {
                            String pengZuStr =
                                    pengZuSrc.substring(0, 4)
                                            + "\n" + pengZuSrc.substring(4, 8)
                                            + "\n" + pengZuSrc.substring(8, 12)
                                            + "\n" + pengZuSrc.substring(12, 16);
                            bindText(pengZuText, pengZuStr);
                        } else {
                            // Values shorter than 16 characters after stripping are shown as
                            // received, spaces included.
                            bindText(pengZuText, almanacModel.getPengZu());
                        }
                    }

                    bindText(chongShaText, almanacModel.getChongSha());
                    bindText(xingXiuText, almanacModel.getXingXiu());
                    bindText(taiShenText, almanacModel.getTaiShen());
                    bindText(jianChuText, almanacModel.getJc12Shen());

                    // Hands the hour strip its stems, branches, hour fates and the position of the
                    // current hour in one call.
                    hourView.setData(almanacModel.getCelestialStem(), almanacModel.getEarthlyBranches(),
                            almanacModel.getHourFate(),
                            almanacModel.getCurHourPosition());


                    DBDivineModel divineModel = almanacModel.getDivine();
                    // Cleared first, so a date whose model has no divine data does not keep the
                    // previous date's god lists.
                    jiShenYiQuText.setText("");
                    xiongShenYiJiText.setText("");
                    if (divineModel != null) {
                        // Each list is cut to six words by formatLines, e.g. "a b c d e f g"
                        // becomes "a b\nc d\ne f".
                        bindText(jiShenYiQuText, formatLines(divineModel.getJsyq()));
                        bindText(xiongShenYiJiText, formatLines(divineModel.getXsyj()));
                    }

                    bindText(caiShenText, almanacModel.getCaiShen());
                    bindText(xiShenText, almanacModel.getXiShen());
                    bindText(fuShenText, almanacModel.getFuShen());
                    bindText(yangGuiText, almanacModel.getYangGui());
                }
            }
        }
    }

    // At most six words, two per line
    public final String formatLines(String str) {
        // Null or empty input returns "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(str)) {
            return builder.toString();
        }

        // Splitting on single spaces means two adjacent spaces give an empty word, which still
        // counts toward the six.
        String[] divineStr = str.split(" ");
        int maxSize = Math.min(divineStr.length, 6);
        for (int i = 0; i < maxSize; i++) {
            builder.append(divineStr[i]);
            // No separator follows the last kept word; an odd index ends a line, so "a b c" gives
            // "a b\nc".
            if (i != maxSize - 1) {
                if (i % 2 == 1) {
                    builder.append("\n");
                } else {
                    builder.append(" ");
                }
            }
        }

        return builder.toString();
    }

    /**
     * The item view's context must be an Activity, because it is cast before the picker is shown
     * with the current date.
     */
    private void onDatePickClick(View v) {
        logEvent("key_action", "选择日期");

        CalendarDate curDate = CalendarManager.getInstance().getCurrentDate();
        if (datePicker != null) {
            datePicker.show((Activity) itemView.getContext(), curDate);
        }
    }

    private void onReadMoreClick(View v) {
        logEvent("key_action", "查看更多");

        // bind() never resets these visibilities, so once expanded the content stays expanded for
        // this holder.
        readMoreLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void onLeftArrowClick(View v) {
        logEvent("key_action", "左点");

        // Moves the shared date back one day, notifies other subscribers, then redraws;
        // onRightArrowClick does the same with nextDay().
        CalendarManager.getInstance().previousDay();

        EventDispatcher.getInstance().post(new DateChangeEvent(1));

        refresh();
    }

    private void onRightArrowClick(View v) {
        logEvent("key_action", "右击");

        CalendarManager.getInstance().nextDay();

        EventDispatcher.getInstance().post(new DateChangeEvent(1));

        refresh();
    }

    /**
     * The whole modern block opens the same index as the yi/ji row.
     */
    private void onModernClick(View v) {
        openModern(0);
    }

    private void onYiJiClick(View v) {
        logEvent("key_god", "宜忌");
        openModern(0);
    }

    private void onWuXingClick(View v) {
        logEvent("key_god", "五行");
        openModern(3);
    }

    private void onZhiShenClick(View v) {
        logEvent("key_god", "值神");
        openModern(2);
    }

    private void onPengZuClick(View v) {
        logEvent("key_god", "彭祖");
        openModern(7);
    }

    private void onChongShaClick(View v) {
        logEvent("key_god", "冲煞");
        openModern(1);
    }

    private void onXingXiuClick(View v) {
        logEvent("key_god", "星宿");
        openModern(9);
    }

    private void onJiShenClick(View v) {
        logEvent("key_god", "吉神");
        openModern(4);
    }

    private void onTaiShenClick(View v) {
        logEvent("key_god", "胎神");
        openModern(6);
    }

    private void onJianChuClick(View v) {
        logEvent("key_god", "建除十二神");
        openModern(8);
    }

    private void onXiongShenClick(View v) {
        logEvent("key_god", "凶神");
        openModern(5);
    }

    /**
     * The good-day query opens its route with no extras.
     */
    private void onYiJiQueryClick(View v) {
        logEvent("key_calendar", "吉日查询");
        ARouter.getInstance()
                .build("/wnl/yiJiDetail")
                .navigation();
    }

    private void onHourClick(View v) {
        logEvent("key_god", "时辰");
        ARouter.getInstance()
                .build("/wnl/yiJiHour")
                .navigation();
    }

    /**
     * The four direction-god rows share the compass route and differ only by type: 0 caiShen, 1
     * xiShen, 2 fuShen, 3 yangGui.
     */
    private void onCaiShenClick(View v) {
        logEvent("key_god", "财神");

        ARouter.getInstance()
                .build("/wnl/almanacCompass")
                .withInt("type", 0)
                .navigation();
    }

    private void onXiShenClick(View v) {
        logEvent("key_god", "喜神");
        ARouter.getInstance()
                .build("/wnl/almanacCompass")
                .withInt("type", 1)
                .navigation();
    }

    private void onFuShenClick(View v) {
        logEvent("key_god", "福神");
        ARouter.getInstance()
                .build("/wnl/almanacCompass")
                .withInt("type", 2)
                .navigation();
    }

    private void onYangGuiClick(View v) {
        logEvent("key_god", "阳贵");
        ARouter.getInstance()
                .build("/wnl/almanacCompass")
                .withInt("type", 3)
                .navigation();
    }

    /**
     * The compass block opens the same route without any type extra.
     */
    private void onCompassClick(View v) {
        logEvent("key_god", "吉神罗盘");
        ARouter.getInstance()
                .build("/wnl/almanacCompass")
                .navigation();
    }

    /**
     * The section clicks pass 0 yi/ji, 1 chongSha, 2 zhiShen, 3 wuXing, 4 jiShen, 5 xiongShen, 6
     * taiShen, 7 pengZu, 8 jianChu and 9 xingXiu as targetPosition. This mapping and the receiving
     * screen have to change together.
     */
    public final void openModern(int position) {
        ARouter.getInstance()
                .build("/wnl/almanacModern")
                .withInt("targetPosition", position)
                .navigation();
    }

    /**
     * Each call sends one Umeng event with id "id_almanac" and a single pair, e.g. key_god mapped
     * to the tapped section's name.
     */
    public final void logEvent(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(itemView.getContext(), "id_almanac", map);
    }
}
