package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fennovel.kmwnl.module.mine.juhe.DreamDetailActivity;
import com.fennovel.kmwnl.module.mine.juhe.SolarTermsQueryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$fennovel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wnl/dream_detail", RouteMeta.build(RouteType.ACTIVITY, DreamDetailActivity.class, "/wnl/dream_detail", "wnl", new HashMap<String, Integer>(){{put("text", 8); }}, -1, -2147483648));
    atlas.put("/wnl/solar_terms", RouteMeta.build(RouteType.ACTIVITY, SolarTermsQueryActivity.class, "/wnl/solar_terms", "wnl", null, -1, -2147483648));
    if (ARouter$$Root$$fennovel.previousWnl != null) {
      try {
        ARouter$$Root$$fennovel.previousWnl.getConstructor().newInstance().loadInto(atlas);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
