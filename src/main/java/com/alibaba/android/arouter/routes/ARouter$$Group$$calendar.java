/*
 * Adds one activity route to group "calendar": the path "/calendar/weather" opens WeatherActivity.
 * The route declares no typed parameters, uses priority -1 and passes Integer.MIN_VALUE as its
 * extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.module_calendar.ui.weather.WeatherActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Routes of the group "calendar", in the form the ARouter compiler writes. */
public class ARouter$$Group$$calendar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/calendar/weather", RouteMeta.build(RouteType.ACTIVITY, WeatherActivity.class, "/calendar/weather", "calendar", null, -1, -2147483648));
  }
}
