/*
 * Registers the only route of group "ad": the path "/ad/ad_news" opens TTNewActivity. It declares
 * no typed parameters, uses priority -1 and sets its extra flags to Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.lib_ad.newapi.TTNewActivity;

import java.util.Map;

public class ARouter$$Group$$ad implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ad/ad_news", RouteMeta.build(RouteType.ACTIVITY, TTNewActivity.class, "/ad/ad_news", "ad", null, -1, -2147483648));
  }
}
