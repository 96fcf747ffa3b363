/*
 * Adds one activity route to group "fortune": the path "/fortune/constellation" opens
 * ConstellationActivity. It declares one typed parameter, uses priority -1 and passes
 * Integer.MIN_VALUE as the extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.module_fortune.ui.constellation.ConstellationActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the group "fortune", in the form the ARouter compiler writes. */
public class ARouter$$Group$$fortune implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    HashMap<String, Integer> constellationParams = new HashMap<String, Integer>();
    // Code 8 is String in ARouter's TypeKind order, so the "tag" extra is read as a string.
    constellationParams.put("tag", 8);
    atlas.put("/fortune/constellation", RouteMeta.build(RouteType.ACTIVITY, ConstellationActivity.class, "/fortune/constellation", "fortune", constellationParams, -1, -2147483648));
  }
}
