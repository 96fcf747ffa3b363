/*
 * Fills ARouter's map for group "base" with three activity routes: feedback, web page and
 * settings. Only the "/base/h5" route declares typed parameters. The others pass null, priority -1
 * and Integer.MIN_VALUE as the extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.module_basis.ui.feedback.FeedbackActivity;
import com.brarelor.module_basis.ui.setting.SettingActivity;
import com.brarelor.module_basis.ui.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/base/feedback", "base", null, -1, -2147483648));
    // The codes follow ARouter's TypeKind order, where 8 is a String and 0 is a boolean. So url,
    // title and content are strings, and isOpenShare is a boolean.
    Map<String, Integer> h5Params = new HashMap<>();
    h5Params.put("content", 8);
    h5Params.put("isOpenShare", 0);
    h5Params.put("title", 8);
    h5Params.put("url", 8);
    atlas.put("/base/h5", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/base/h5", "base", h5Params, -1, -2147483648));
    atlas.put("/base/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/base/setting", "base", null, -1, -2147483648));
  }
}
