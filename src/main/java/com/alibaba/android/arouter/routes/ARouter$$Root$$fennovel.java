package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Routes of the Java calendar app's screens. Their paths are in the group "wnl", which another
 * module's table also fills: the group class registered before this one is kept and loaded along.
 */
public class ARouter$$Root$$fennovel implements IRouteRoot {
  static Class<? extends IRouteGroup> previousWnl;

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    Class<? extends IRouteGroup> before = routes.get("wnl");
    if (before != null && before != ARouter$$Group$$fennovel.class) previousWnl = before;
    routes.put("wnl", ARouter$$Group$$fennovel.class);
  }
}
