/*
 * Binds the almanac card. It looks up the date held by SelectedDateManager in AlmanacRepository
 * and fills the yi/ji labels, a clickable line of festival and calendar words, and the lunar date
 * lines. Its weather panel is shown or hidden by location permission, the item's location-off flag
 * and whether the item carries weather data, in that order of precedence. The first function-list
 * entry becomes a tappable image that goes to AdManager. Taps navigate through ARouter paths or
 * post a TabSwitchEvent, and each one logs a Umeng "id_main" event with a key naming the action.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.fennovel.kmwnl.module.calendar.bean.WeatherJuHeBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import e8.LunarCalendarUtil;

import f8.TabSwitchEvent;

import i8.CalendarManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l8.SelectedDateManager;

import m8.CalendarItem;

import a8.CalendarDate;

import b8.AlmanacRepository;

import na.ColorResolver;
import na.EventPoster;
import na.ImageLoadUtil;

import r0.ARouterManager;

import t9.AdManager;

import x8.WeatherIconMapper;

/*
 * 黄历
 * */
public class CalendarLunarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public TextView yiView;
    public TextView jiView;
    public TextView festivalView;
    public final TextView temperatureTextView;
    public final TextView temperatureView;
    public final TextView temperatureIntervalView;
    public final TextView weatherView;
    public final TextView addressView;
    public ImageView weatherIconView;
    public TextView marriageView;
    public TextView openingView;
    public TextView moveView;
    public TextView groundbreakingView;
    public TextView travelView;
    public TextView lunarDateView;
    public TextView lunarDetailView;
    public LinearLayout lunarInfoLayout;
    public ImageView lunarAdImageView;

    public TextView jiriMoreView;

    public LinearLayout adLayout;

    public CalendarLunarViewHolder(@NonNull View itemView) {
        super(itemView);
        lunarInfoLayout = itemView.findViewById(R.id.linear_lunar_info);
        adLayout = itemView.findViewById(R.id.linear_lunar_ad);
        lunarDateView = itemView.findViewById(R.id.tv_lunar_date);
        lunarDetailView = itemView.findViewById(R.id.tv_lunar_detail);

        yiView = itemView.findViewById(R.id.tv_yi);
        jiView = itemView.findViewById(R.id.tv_ji);
        festivalView = itemView.findViewById(R.id.tv_festival);

        // 天气
        LinearLayout frameLayoutAdLayout = itemView.findViewById(R.id.lyLayout_lunar_weather);
        LinearLayout layoutLunarWeather = itemView.findViewById(R.id.lyLayout_lunar_weather);
        temperatureView = itemView.findViewById(R.id.tvLayout_lunar_temperature);
        temperatureIntervalView = itemView.findViewById(R.id.tvLayout_lunar_temperature_interval);
        weatherView = itemView.findViewById(R.id.tvLayout_lunar_weather);
        temperatureTextView = itemView.findViewById(R.id.tvLayout_temperature_text);
        addressView = itemView.findViewById(R.id.tvLayout_lunar_address);
        weatherIconView = itemView.findViewById(R.id.ivLayout_lunar_weather);
        marriageView = itemView.findViewById(R.id.tvLayout_jiehun);
        openingView = itemView.findViewById(R.id.tvLayout_kaiye);
        moveView = itemView.findViewById(R.id.tvLayout_banxinfang);
        groundbreakingView = itemView.findViewById(R.id.tvLayout_kaigong);
        travelView = itemView.findViewById(R.id.tvLayout_chuxing);

        jiriMoreView = itemView.findViewById(R.id.tvLayout_lunar_jiri_more);
        lunarAdImageView = itemView.findViewById(R.id.frame_lunar_ad);

    }

    /**
     * Each of these five handlers passes the label's current text as the query name, so the
     * visible text is the search key.
     */
    private void onMarriageClick(View view) {
        openYiJiQuery(marriageView.getText().toString());
    }

    private void onOpeningClick(View view) {
        openYiJiQuery(openingView.getText().toString());
    }

    private void onMoveClick(View view) {
        openYiJiQuery(moveView.getText().toString());
    }

    private void onTravelClick(View view) {
        openYiJiQuery(travelView.getText().toString());
    }

    private void onGroundbreakingClick(View view) {
        openYiJiQuery(groundbreakingView.getText().toString());
    }

    /**
     * Opens the yiJiDetail route and logs the action "选吉日".
     */
    private void onYiJiDetailClick(View view) {
        ARouterManager.getInstance().build("/wnl/yiJiDetail").navigation();
        Map<String, String> map = new HashMap<>();
        map.put("key_main_action", "选吉日");
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }

    public final void openYiJiQuery(String name) {
        // isYiMode is always true here, and the label text is also logged under key_main_yiji.
        ARouterManager.getInstance().build("/wnl/yiJiQuery").withBoolean("isYiMode", true).withString("name", name).navigation();

        Map<String, String> map = new HashMap<>();
        map.put("key_main_yiji", name);
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }

    @Override
    public void bind(CalendarItem item, int position) {

        lunarInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                Map<String, String> map = new HashMap<>();
                map.put("key_main_action", "进入黄历页面");
                MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
                // The selected date is copied into CalendarManager before the tab switch is
                // posted, so the almanac tab opens on the same date.
                CalendarManager.getInstance().setAlmanacDate(SelectedDateManager.getInstance().getSelectedDate());
                EventPoster.getInstance().post(new TabSwitchEvent("tab_almanac"));
            }
        });
        CalendarDate calendarDate = SelectedDateManager.getInstance().getSelectedDate();
        // If there is no selected date, or no model for it, the labels are left unchanged and keep
        // whatever an earlier bind set.
        if (calendarDate != null) {
            ApiAllCalendarModel dbAlmanacModel = AlmanacRepository.getInstance().getCalendarModel(calendarDate.getDate());
            // 填充数据
            if (dbAlmanacModel != null) {
                DBTabooModel tabooModel = dbAlmanacModel.getTaboo();
                if (tabooModel != null) {

                    // Entries are separated by single spaces, and only the first two are kept. For
                    // example, "祭祀 出行 嫁娶" becomes "祭祀 出行". An empty builder reaches
                    // setTextOrDefault together with the fallback "无".
                    String[] yi = tabooModel.getAppropriate().split(" ");
                    String[] ji = tabooModel.getTaboo().split(" ");

                    StringBuilder yiBuilder = new StringBuilder();
                    StringBuilder jiBuilder = new StringBuilder();
                    for (int i = 0; i < yi.length; i++) {
                        // Later indexes are still visited but add nothing.
                        if (i < 2) {
                            if (yiBuilder.length() > 0) {
                                yiBuilder.append(" ");
                            }
                            yiBuilder.append(yi[i]);
                        }
                    }

                    for (int i = 0; i < ji.length; i++) {
                        if (i < 2) {
                            if (jiBuilder.length() > 0) {
                                jiBuilder.append(" ");
                            }
                            jiBuilder.append(ji[i]);
                        }
                    }

                    setTextOrDefault(yiView, yiBuilder.toString(), "无");
                    setTextOrDefault(jiView, jiBuilder.toString(), "无");
                }

                List<DBFestivalModel> festivalModels = dbAlmanacModel.getFestivalList();
                String jqString = LunarCalendarUtil.getSolarTerm(calendarDate.getDate());
                String monthString = LunarCalendarUtil.getMonthText(calendarDate.getDate());
                String yearString = LunarCalendarUtil.getYearText(calendarDate.getDate());

                ApiLunarDateModel lunarModel = dbAlmanacModel.getLunar();
                if (lunarModel != null) {
                    // The line is built in a fixed order: weekday, week number, solar term,
                    // festival names, month text and year text. Each part is followed by a space,
                    // because buildClickableText splits on spaces to make one span per word.
                    StringBuilder build = new StringBuilder();
                    if (!TextUtils.isEmpty(lunarModel.getWeek())) {
                        build.append(lunarModel.getWeek()).append(" ");
                    }
                    // A week index of 0 means no week number is shown.
                    if (lunarModel.getWeekIndex() != 0) {
                        build.append("第").append(lunarModel.getWeekIndex()).append("周").append(" ");
                    }

                    if (!TextUtils.isEmpty(jqString)) {
                        build.append(jqString).append(" ");
                        // On 秋分 the extra word 丰收节 is added right after the term.
                        if (TextUtils.equals(jqString, "秋分")) {
                            build.append("丰收节").append(" ");
                        }
                    }

                    if (!com.blankj.utilcode.util.d_2.a(festivalModels)) {
                        for (DBFestivalModel model : festivalModels) {
                            // A festival name longer than four characters starts on a new line.
                            // The newline becomes part of that word's span, since the split is on
                            // spaces only.
                            if (model.getName().length() > 4) {
                                build.append("\n");
                            }
                            build.append(model.getName()).append(" ");
                        }
                    }

                    if (!TextUtils.isEmpty(monthString)) {
                        build.append(monthString).append(" ");
                    }
                    if (!TextUtils.isEmpty(yearString)) {
                        build.append(yearString).append(" ");
                    }
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                    festivalView.setMovementMethod(LinkMovementMethod.getInstance());
                    festivalView.setText(buildClickableText(build.toString()));

                    setTextOrDefault(lunarDateView, lunarModel.getLunarDate(), "");
                    StringBuilder detailBuilder = new StringBuilder();
                    // Parts are added only when non-null. For example, lunarYear 甲辰, zodiac 龙,
                    // month 三 and day 初五 give "甲辰龙年  三月 初五日".
                    if (lunarModel.getLunarYear() != null) {
                        detailBuilder.append(lunarModel.getLunarYear());
                    }

                    if (lunarModel.getZodiac() != null) {
                        detailBuilder.append(lunarModel.getZodiac()).append("年").append("  ");
                    }
                    if (lunarModel.getLunarMonth() != null) {
                        detailBuilder.append(lunarModel.getLunarMonth()).append("月 ");
                    }
                    if (lunarModel.getLunarDay() != null) {
                        detailBuilder.append(lunarModel.getLunarDay()).append("日");
                    }


                    setTextOrDefault(lunarDetailView, detailBuilder.toString(), "");
                }
            }
        }

        // Listeners are set again on every bind, which replaces the previous ones.
        jiriMoreView.setOnClickListener(v -> onYiJiDetailClick(v));
        marriageView.setOnClickListener(v -> onMarriageClick(v));
        openingView.setOnClickListener(v -> onOpeningClick(v));
        moveView.setOnClickListener(v -> onMoveClick(v));
        groundbreakingView.setOnClickListener(v -> onGroundbreakingClick(v));
        travelView.setOnClickListener(v -> onTravelClick(v));

        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转、埋点
                Map<String, String> map = new HashMap<>();
                // The weather check happens at tap time. Without weather it posts a switch to the
                // weather tab and logs a permission request; otherwise it opens the weather page.
                if (item.getWeather() == null) {
                    // 通知切换第二个界面
                    EventPoster.getInstance().post(new TabSwitchEvent("tab_weather"));
                    map.put("key_main_action", "申请定位权限");
                } else {
                    ARouterManager.getInstance().build("/wnl/weather").navigation();
                    map.put("key_main_action", "进入天气页面");
                }
                MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
            }
        });

        // Both fine and coarse location must be granted. When they are, the panel shows only when
        // location is off, with a prompt; otherwise it is hidden. Without permission the panel
        // shows, and its temperature and weather texts are cleared.
        if (ContextCompat.checkSelfPermission(itemView.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(itemView.getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (item.isLocationOff()) {
                adLayout.setVisibility(View.VISIBLE);
                addressView.setText("请打开位置信息，获取天气");
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            // 需要申请权限
            adLayout.setVisibility(View.VISIBLE);
            addressView.setText("暂无定位权限获取天气数据");
            temperatureTextView.setText("");
            temperatureView.setText("");
            temperatureIntervalView.setText("");
            weatherView.setText("");
        }

        // Weather data overrides the visibility chosen above. It reads future.get(0), so it needs
        // at least one forecast entry.
        if (item.getWeather() != null) {
            adLayout.setVisibility(View.VISIBLE);
            temperatureTextView.setText("当前温度:");
            WeatherJuHeBean weatherBean = item.getWeather();
            temperatureView.setText(String.format("%s°", weatherBean.getResult().getRealtime().getTemperature()));
            temperatureIntervalView.setText(weatherBean.getResult().getFuture().get(0).getTemperature());
            weatherView.setText(weatherBean.getResult().getFuture().get(0).getWeather());
            addressView.setText(weatherBean.getResult().getCity());
            weatherIconView.setImageResource(WeatherIconMapper.getIconRes(weatherBean.getResult().getRealtime().getWid()));

        }
        // 黄历广告位
        if (item.getFuncList() == null) {
            lunarAdImageView.setVisibility(View.GONE);
        } else if (item.getFuncList().size() > 0) {
            lunarAdImageView.setVisibility(View.VISIBLE);
            FuncBean bean = item.getFuncList().get(0);
            ImageLoadUtil.loadImage(lunarAdImageView, bean.getImgUrl());
            lunarAdImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转、埋点
                    ADDataBean.InnerListAd innerListAd = new ADDataBean.InnerListAd();
                    innerListAd.setTitle(bean.getTitle());
                    innerListAd.setType(bean.getType());
                    innerListAd.setImg(bean.getImgUrl());
                    innerListAd.setUrl(bean.getLinkUrl());
                    innerListAd.setDesc(bean.getShareDesc());

                    AdManager.getInstance().onAdClick(innerListAd);
                    // Logs the tapped title under key_main_lunar.
                    trackLunarClick(bean.getTitle());
                }
            });
        } else {
            lunarAdImageView.setVisibility(View.GONE);
        }
    }

    public final SpannableStringBuilder buildClickableText(String build) {
        // 记录哪个文字被点击了
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(build);
        String buildString = build.toString();

        // Trailing empty strings from the final space are dropped by split, so "秋分 丰收节 " yields
        // two words.
        String[] strings = buildString.split(" ");
        if (strings != null && strings.length > 0) {
            int searchFrom = 0;
            for (String word : strings) {
                // The search starts after the previous match, so a repeated word gets its own span
                // instead of reusing the first one's offset.
                int offset = buildString.indexOf(word, searchFrom);
                searchFrom = offset + word.length();
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Map<String, String> map = new HashMap<>();
                        // A tap logs the word itself under the key "节日".
                        map.put("节日", word);
                        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ColorResolver.getColor(R.color.font_app_2));
                        // Each word is drawn in font_app_2 with no underline, so the tappable
                        // words look like plain text.
                        ds.setUnderlineText(false);    //去掉默认的下划线
                    }
                }, offset, offset + word.length(), 0);
            }

        }

        return str;
    }

    public final void trackLunarClick(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("key_main_lunar", title);
        MobclickAgent.onEvent(itemView.getContext(), "id_main", map);
    }
}
