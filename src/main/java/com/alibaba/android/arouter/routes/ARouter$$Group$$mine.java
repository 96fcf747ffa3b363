/*
 * Registers the twelve activity routes of group "mine": birthday book and password queries,
 * history today, holidays, reminders, solar terms and zodiac screens. Each entry maps a path to
 * its activity with priority -1 and an extra of Integer.MIN_VALUE. Only remind_detail and zodiac
 * declare a typed parameter. Lookups match a path against the map keys, so a key's exact spelling
 * decides which requests find the route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.module_mine.ui.holiday.HistoryTodayActivity;
import com.brarelor.module_mine.ui.holiday.HolidayActivity;
import com.brarelor.module_mine.ui.holiday.HolidayAllActivity;
import com.brarelor.module_mine.ui.juhe.BirthdayBookActivity;
import com.brarelor.module_mine.ui.juhe.BirthdayPasswordQueryActivity;
import com.brarelor.module_mine.ui.juhe.ZodiacQueryActivity;
import com.brarelor.module_mine.ui.remind.RemindActivity;
import com.brarelor.module_mine.ui.remind.RemindAddActivity;
import com.brarelor.module_mine.ui.remind.RemindDetailActivity;
import com.brarelor.module_mine.ui.solar.SolarTermsActivity;
import com.brarelor.module_mine.ui.solar.SolarTermsDetailActivity;
import com.brarelor.module_mine.ui.zodiac.ZodiacListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/birthday_book", RouteMeta.build(RouteType.ACTIVITY, BirthdayBookActivity.class, "/mine/birthday_book", "mine", null, -1, -2147483648));
    atlas.put("/mine/birthday_password", RouteMeta.build(RouteType.ACTIVITY, BirthdayPasswordQueryActivity.class, "/mine/birthday_password", "mine", null, -1, -2147483648));
    atlas.put("/mine/history_today", RouteMeta.build(RouteType.ACTIVITY, HistoryTodayActivity.class, "/mine/history_today", "mine", null, -1, -2147483648));
    // The map key keeps its capital letter, while the path stored in RouteMeta is all lower case.
    // The same holds for "/mine/holidayF" on the next line.
    atlas.put("/mine/holidayAll", RouteMeta.build(RouteType.ACTIVITY, HolidayAllActivity.class, "/mine/holidayall", "mine", null, -1, -2147483648));
    atlas.put("/mine/holidayF", RouteMeta.build(RouteType.ACTIVITY, HolidayActivity.class, "/mine/holidayf", "mine", null, -1, -2147483648));
    atlas.put("/mine/remind_add", RouteMeta.build(RouteType.ACTIVITY, RemindAddActivity.class, "/mine/remind_add", "mine", null, -1, -2147483648));
    // Code 10 is Parcelable in ARouter's TypeKind order, so "model" is passed as a Parcelable
    // extra. The double-brace map is an anonymous HashMap subclass.
    atlas.put("/mine/remind_detail", RouteMeta.build(RouteType.ACTIVITY, RemindDetailActivity.class, "/mine/remind_detail", "mine", new HashMap<String, Integer>(){{put("model", 10); }}, -1, -2147483648));
    atlas.put("/mine/remind_list", RouteMeta.build(RouteType.ACTIVITY, RemindActivity.class, "/mine/remind_list", "mine", null, -1, -2147483648));
    atlas.put("/mine/solar_terms", RouteMeta.build(RouteType.ACTIVITY, SolarTermsActivity.class, "/mine/solar_terms", "mine", null, -1, -2147483648));
    atlas.put("/mine/solar_terms_detail", RouteMeta.build(RouteType.ACTIVITY, SolarTermsDetailActivity.class, "/mine/solar_terms_detail", "mine", null, -1, -2147483648));
    // Code 8 makes the "data" extra a String.
    atlas.put("/mine/zodiac", RouteMeta.build(RouteType.ACTIVITY, ZodiacQueryActivity.class, "/mine/zodiac", "mine", new HashMap<String, Integer>(){{put("data", 8); }}, -1, -2147483648));
    atlas.put("/mine/zodiac_list", RouteMeta.build(RouteType.ACTIVITY, ZodiacListActivity.class, "/mine/zodiac_list", "mine", null, -1, -2147483648));
  }
}
