/*
 * Shows a weather screen for the saved city or district. init records today's and tomorrow's
 * dates, then starts two requests, one for current weather and forecast and one for life indices,
 * and adds both to the shared disposables container. A successful weather reply reaches
 * onWeatherLoaded, which fills the header, the yi/ji and lunar text from the local almanac, the
 * AQI badge and the forecast chart. The life reply reaches onLifeLoaded, which parses raw JSON
 * into eight grid cards. onCreate must bind the views and create lifeList and disposables before
 * init runs, and it also adds a scroll listener that fades in the top bar and recolours the title
 * and back icon.
 */
package com.fennovel.kmwnl.module.weather;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.calendar.bean.WeatherJuHeBean;
import com.fennovel.kmwnl.module.weather.adapter.WeatherLifeAdapter;
import com.fennovel.kmwnl.module.weather.bean.WeatherLifeBean;
import com.fennovel.kmwnl.weight.WeatherView;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import adconfig.AdRequest;
import ads.AdManager;
import almanac.AlmanacRepository;
import calendarmodel.CalendarDate;
import calendarstate.CalendarManager;
import dateformat.DateFormatter;
import forecast.ForecastItem;
import logging.Logger;
import network.ApiFactory;
import network.WeatherApi;
import prefs.PrefsManager;
import rb.b;
import screen.ScreenUtils;
import weathericon.WeatherIconMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path so other screens can open it by path through ARouter.
 */
@Route(path = "/wnl/weather")
public class WeatherActivity extends BaseActivity {

    public WeatherView weather_line;
    public AppCompatImageView ivWeather_aqi;
    public TextView tvWeather_title;
    public TextView tvWeather_temperature;
    public TextView tvWeather_text;
    public TextView tvWeather_content;
    public TextView tvWeather_lunar;
    public TextView tvWeather_yi;
    public TextView tvWeather_ji;
    public TextView tvWeather_aqi;
    public AppCompatImageView ivWeather_back;
    public ImageView ivWeather_bg;
    /**
     * Rebuilt from scratch on every weather reply, and handed to weather_line only when it holds
     * at least one day.
     */
    public ArrayList<ForecastItem> forecastList;
    public FrameLayout flWeather_ad;
    public AdManager adManager;
    /**
     * Owned by this activity and reused: onLifeLoaded clears and refills this same instance before
     * submitting it to lifeAdapter.
     */
    public ArrayList<WeatherLifeBean> lifeList;
    public WeatherLifeAdapter lifeAdapter;
    public RecyclerView rvWeather_life;
    public NestedScrollView nsWeather;
    public View vWeather_top;
    /**
     * Receives both request chains started in init, so it is created in onCreate before init is
     * called.
     */
    public b disposables;
    /**
     * Today's and tomorrow's date parts, with 1-based months, are captured once in init. Each
     * forecast day is compared against them to label it 今天 (today) or 明天 (tomorrow).
     */
    public int todayYear;
    public int todayMonth;
    public int todayDay;
    public int tomorrowYear;
    public int tomorrowMonth;
    public int tomorrowDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        weather_line = findViewById(R.id.weather_line);
        tvWeather_title = findViewById(R.id.tvWeather_title);
        tvWeather_temperature = findViewById(R.id.tvWeather_temperature);
        tvWeather_text = findViewById(R.id.tvWeather_text);
        tvWeather_content = findViewById(R.id.tvWeather_content);
        tvWeather_lunar = findViewById(R.id.tvWeather_lunar);
        tvWeather_yi = findViewById(R.id.tvWeather_yi);
        tvWeather_ji = findViewById(R.id.tvWeather_ji);
        tvWeather_aqi = findViewById(R.id.tvWeather_aqi);
        ivWeather_back = findViewById(R.id.ivWeather_back);
        ivWeather_aqi = findViewById(R.id.ivWeather_aqi);
        ivWeather_bg = findViewById(R.id.ivWeather_bg);
        flWeather_ad = findViewById(R.id.flWeather_ad);
        nsWeather = findViewById(R.id.nsWeather);
        vWeather_top = findViewById(R.id.vWeather_top);
        rvWeather_life = findViewById(R.id.rvWeather_life);

        // Created before init and before any reply arrives, so onLifeLoaded always has a list to
        // clear.
        lifeList = new ArrayList<>();

        lifeAdapter = new WeatherLifeAdapter(new WeatherLifeAdapter.WeatherLifeDiff());
        // Four columns, so the eight life cards fill two rows.
        rvWeather_life.setLayoutManager(new GridLayoutManager(this, 4));
        rvWeather_life.setNestedScrollingEnabled(false);
        // The grid is made non-focusable and the title focusable, so initial focus lands on the
        // title rather than on the grid inside the scroll view.
        rvWeather_life.setFocusable(false);
        tvWeather_title.setFocusable(true);
        rvWeather_life.setAdapter(lifeAdapter);

        // Must exist before init, which adds both request chains to it.
        disposables = new b();
        init();
        ivWeather_back.setOnClickListener(v->onBackClicked(v));
        loadAd();

        // Top bar height: 50dp plus the status bar
        float scrollDistance = dpToPx(50) + getStatusBarHeight();

        // The top bar is sized to the same distance used for the fade. For example, at density 3.0
        // with a 72 px status bar, 150.5 + 72 = 222.5, which is cast to 222 px.
        vWeather_top.getLayoutParams().height = (int) scrollDistance;
        nsWeather.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll and caps at 1 once scrollDistance is passed.
                // With a scrollDistance of 222.5, a scrollY of 111 gives about 0.5.
                if (Math.abs(scrollY) > scrollDistance) {
                    vWeather_top.setAlpha(1.0f);
                } else {
                    float alpha = (float) (Math.abs(scrollY)) / scrollDistance;
                    vWeather_top.setAlpha(alpha);
                }
                // A separate 50dp threshold swaps the title text colour and back-icon tint from
                // white to dark. When a status bar is present, they switch before the bar is fully
                // opaque.
                if (Math.abs(scrollY) > dpToPx(50)) {
                    tvWeather_title.setTextColor(getResources().getColor(R.color.font_black_1));
                    ivWeather_back.setSupportImageTintList(ColorStateList.valueOf(
                        getResources().getColor(R.color.font_black_1)));
                } else {
                    tvWeather_title.setTextColor(getResources().getColor(R.color.white));
                    ivWeather_back.setSupportImageTintList(ColorStateList.valueOf(
                        getResources().getColor(R.color.white)));
                }
            }
        });
    }

    /**
     * Applies an immersive status bar through ImmersionBar, using the given view as the status bar
     * placeholder, with dark status icons and a fully transparent bar.
     */
    public final void setupImmersionBar(View statusBarView, int colorId) {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarColor(colorId)
                .statusBarDarkFont(true)
                .statusBarAlpha(0)
                .init();
    }

    /**
     * Converts dp to pixels by density and adds 0.5 but keeps the float, so the offset stays in
     * the result: 50dp at density 2.0 returns 100.5.
     */
    public final float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    /**
     * Looks up the platform status_bar_height dimension by name. It returns 0 when the identifier
     * is not found, and the top bar then uses the bare 50dp.
     */
    public final float getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        float statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimension(resourceId);
        }
        return statusBarHeight;
    }

    public final void init() {
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based months compared in
        // onWeatherLoaded.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        // add rolls over month and year, so on the last day of a year tomorrow's year is one
        // higher and its month and day become 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowYear = calendar.get(Calendar.YEAR);
        tomorrowMonth = calendar.get(Calendar.MONTH) + 1;
        tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);

        setupImmersionBar(findViewById(R.id.wnl_status_bar_view), R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screens narrower than 1080 px show four forecast columns and wider ones five; a 720 px
        // screen gets 4.
        weather_line.setScreenItem(dm.widthPixels < 1080 ? 4 : 5);

        String city = PrefsManager.getInstance().getString("city");
        String district = PrefsManager.getInstance().getString("district");
        // A saved, non-empty district is preferred over the city. The chosen name goes through
        // WeatherIconMapper.formatCity before both requests use it.
        city = WeatherIconMapper.formatCity(TextUtils.isEmpty(district) ? city : district);
        disposables.b(ApiFactory.getInstance().getWeatherService()
            .getWeather("YOUR_JUHE_API_KEY",
                city)
            .p(ic.a_2.c())
            .f(pb.b.c())
            .l(model -> {
                        // Only a non-null reply with error_code 0 is rendered. A reply with any
                        // other code is dropped without reaching onWeatherError.
                        if (model != null && model.getError_code() == 0) {
                            onWeatherLoaded(model);
                        }
                    },
                t -> onWeatherError(t)));

        // The life-index request uses the same city and does not depend on the weather request, so
        // either section of the screen can fill first.
        WeatherApi weatherApi = ApiFactory.getInstance().create(WeatherApi.class);
        disposables.b(weatherApi.getLifeIndex(
                "YOUR_JUHE_API_KEY",
                city)
            .p(ic.a_2.c())
            .f(pb.b.c())
            .l(model -> onLifeLoaded(model), t -> onLifeError(t))
        );
    }

    /**
     * Renders a successful weather reply. It assumes result, realtime and a non-empty future list
     * are present, since future.get(0) is read without checks.
     */
    public final void onWeatherLoaded(@NonNull WeatherJuHeBean weather) {
        ivWeather_bg.setImageResource(
            WeatherIconMapper.getBackground(
                weather.getResult().getRealtime().getWid()));
        tvWeather_title.setText(weather.getResult().getCity());
        String date = weather.getResult().getFuture().get(0).getDate();
        // Drops the first five characters of a yyyy-MM-dd date, leaving MM-dd.
        date = date.substring(5);
        String tem = weather.getResult().getFuture().get(0).getTemperature();
        String derct = weather.getResult().getRealtime().getDirect();
        String power = weather.getResult().getRealtime().getPower();
        String humidity = weather.getResult().getRealtime().getHumidity();
        String week = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        // Composes two lines. The first holds the date, today's weekday label and the first day's
        // temperature range; the second holds wind direction, wind power and humidity with a
        // percent sign.
        tvWeather_content.setText(date + "  " + week + "  " + tem + " " + "\n" + " " + derct + "  " + power
            + " | " + humidity + "% ");
        tvWeather_temperature.setText(weather.getResult().getRealtime().getTemperature());
        tvWeather_text.setText(weather.getResult().getRealtime().getInfo());
        CalendarDate currentDate = CalendarManager.getInstance().getCurrentDate();
        // The yi/ji and lunar text come from the local almanac for the calendar's current date,
        // not from the weather reply. Each level is null-checked, and a missing level leaves those
        // views unchanged.
        if (currentDate != null) {
            ApiAllCalendarModel allCalendarModel = AlmanacRepository.getInstance()
                .getCalendarModel(currentDate.getDateKey());
            if (allCalendarModel != null) {
                DBTabooModel dbTabooModel = allCalendarModel.getTaboo();
                if (dbTabooModel != null) {
                    // Entries are space-separated and only the first two are joined, so "A B C"
                    // shows as "A B". An empty field splits into one empty entry, giving an empty
                    // string that setTextOrDefault replaces with 无 (none).
                    String[] appropriate = dbTabooModel.getAppropriate().split(" ");
                    String[] taboo = dbTabooModel.getTaboo().split(" ");
                    StringBuilder yi = new StringBuilder();
                    StringBuilder ji = new StringBuilder();
                    int yiCount = appropriate.length;
                    int jiCount = taboo.length;
                    // Only the first two entries are shown
                    for (int i = 0; i < yiCount; i++) {
                        if (i < 2) {
                            if (yi.length() > 0) {
                                yi.append(" ");
                            }
                            yi.append(appropriate[i]);
                        }
                    }
                    for (int i = 0; i < jiCount; i++) {
                        if (i < 2) {
                            if (ji.length() > 0) {
                                ji.append(" ");
                            }
                            ji.append(taboo[i]);
                        }
                    }
                    setTextOrDefault(tvWeather_yi, yi.toString(), "无");
                    setTextOrDefault(tvWeather_ji, ji.toString(), "无");
                }
                ApiLunarDateModel apiLunarDateModel = allCalendarModel.getLunar();
                if (apiLunarDateModel != null) {
                    setTextOrDefault(tvWeather_lunar, apiLunarDateModel.getLunarDate(), "");
                }
            }
        }
        try {
            // Maps the AQI to bands ending at 50, 100, 150, 200 and 300, each with a matching
            // icon, plus a top band above 300. An AQI of 120 falls in the third band and shows 轻度
            // 120 with aqi_3.
            int aqi = Integer.parseInt(weather.getResult().getRealtime().getAqi());
            if (aqi <= 50) {
                tvWeather_aqi.setText(String.format("优 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_1);

            } else if (aqi <= 100) {
                tvWeather_aqi.setText(String.format("良 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_2);
            } else if (aqi <= 150) {
                tvWeather_aqi.setText(String.format("轻度 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_3);
            } else if (aqi <= 200) {
                tvWeather_aqi.setText(String.format("中度 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_4);
            } else if (aqi <= 300) {
                tvWeather_aqi.setText(String.format("重度 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_5);
            } else {
                tvWeather_aqi.setText(String.format("严重 %s", aqi));
                ivWeather_aqi.setImageResource(R.mipmap.aqi_6);
            }
        } catch (Exception e) {
            // A missing or non-numeric AQI lands here: the text and the icon are cleared.
            tvWeather_aqi.setText("");
            ivWeather_aqi.setImageDrawable(null);
        }

        // A fresh list is built each time, so a repeated reply does not append to earlier days.
        forecastList = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (WeatherJuHeBean.FutureJuHeBean f : weather.getResult().getFuture()) {
            // Temperature text looks like "low/high" followed by a unit character
            int hTem = f.getTemperature()
                .indexOf("/");
            // For a temperature like 18/25℃, the slash index is 2 and the last index is 5, so
            // substring(3, 5) gives 25 and substring(0, 2) gives 18.
            int lTem = f.getTemperature()
                .length() - 1;
            Logger.debug(f.getTemperature()
                .substring(hTem + 1, lTem));
            try {
                // One calendar instance is reused for every day, and each date is parsed with the
                // yyyy-MM-dd pattern built above.
                calendar.setTime(simpleDateFormat.parse(f.getDate()));

                String dateText = "";
                // A day gets a label only when year, month and day all match the values stored in
                // init; any other day gets DateFormatter.formatDate with style 1.
                if (todayYear == calendar.get(Calendar.YEAR) &&
                    todayMonth == calendar.get(Calendar.MONTH) + 1 &&
                    todayDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                    dateText = "今天";
                } else if (tomorrowYear == calendar.get(Calendar.YEAR) &&
                    tomorrowMonth == calendar.get(Calendar.MONTH) + 1 &&
                    tomorrowDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                    dateText = "明天";
                } else {
                    dateText = (DateFormatter.formatDate(calendar, 1));
                }
                // The high (after the slash) is passed before the low, and the date again as
                // MM-dd. Integer.parseInt throws on non-numeric parts.
                forecastList.add(new ForecastItem(dateText,
                    f.getDate()
                        .substring(5), f.getWid()
                    .getDay(), f.getWid()
                    .getNight(), f.getWeather(), f.getWeather(), Integer.parseInt(
                    f.getTemperature()
                        .substring(hTem + 1, f.getTemperature()
                            .length() - 1)), Integer.parseInt(f.getTemperature()
                    .substring(0, hTem)), 0,
                    f.getDirect(), ""));
            } catch (Exception e) {
                // A parse failure on any day returns from the whole method. weather_line keeps its
                // previous data, and the days already added are not shown.
                return;
            }
        }
        Logger.debug("to Data");
        // An empty future list leaves the chart untouched.
        if (forecastList.size() > 0) {
            Logger.debug("to Data2");
            weather_line.setData(forecastList);
        }
    }

    /**
     * Only logs the throwable's message; the screen keeps whatever it already showed.
     */
    public static void onWeatherError(Throwable t) {
        Logger.error("Error:" + t.getMessage());
    }

    /**
     * Ignores a null view. An empty or null value shows the default instead; for example, empty yi
     * text shows 无.
     */
    public final void setTextOrDefault(TextView textView, String value, String defaultValue) {
        if (textView == null) return;
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText(defaultValue);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Creates the AdManager lazily, so repeated calls reuse it. It then requests the ad_weather
     * placement into flWeather_ad, with a width equal to the screen width in dp minus 20: a 360 dp
     * screen gives 340.
     */
    public final void loadAd() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        AdRequest request = new AdRequest.AdRequestBuilder()
            .setPlacement("ad_weather")
            .setWidth(ScreenUtils.pxToDp(
                this, ScreenUtils.getScreenWidth(this))
                - 20)
            .setHeight(0)
            .setContainer(flWeather_ad)
            .build();
        adManager.showAd(this, null, request, "天气页面");
    }

    /**
     * Accepts the reply only when error_code is 0 and reason is one of two success texts, with or
     * without the trailing exclamation mark. It then reads eight fixed keys under result.life,
     * each with v and des, and their order sets each card's grid position. A missing key throws
     * JSONException after lifeList has already been cleared, so submitList is skipped.
     */
    public final void onLifeLoaded(String json) throws JSONException {
        Logger.debug(json);
        JSONObject object = new JSONObject(json);
        String operation = object.getString("reason");
        if (object.getInt("error_code") == 0 &&
            (operation.equals("查询成功") || operation.equals("查询成功!"))) {
            lifeList.clear();
            object = object.getJSONObject("result")
                .getJSONObject("life");
            JSONObject info = object.getJSONObject("kongtiao");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_air_conditioner, info.getString(
                "v"), info.getString("des")));
            info = object.getJSONObject("guomin");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_allergy, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("chuanyi");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_clothes, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("diaoyu");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_finish, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("ganmao");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_catch, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("ziwaixian");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_ultraviolet, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("xiche");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_car, info.getString("v"),
                info.getString("des")));
            info = object.getJSONObject("daisan");
            lifeList.add(new WeatherLifeBean(R.mipmap.weather_life_umbrella, info.getString(
                "v"), info.getString("des")));
            // The same lifeList instance is handed to the adapter on every successful reply.
            lifeAdapter.submitList(lifeList);
        }
    }

    /**
     * Logs the failure message only; the grid keeps its previous cards.
     */
    public static void onLifeError(Throwable t) {
        Logger.error("Error:" + t.getMessage());
    }
}
