package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brarelor.module_mine.ui.juhe.DreamActivity;

import java.util.Map;

public class ARouter$$Group$$wnl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wnl/dream", RouteMeta.build(RouteType.ACTIVITY, DreamActivity.class, "/wnl/dream", "wnl", null, -1, -2147483648));
  }
}
