/*
 * Copies the "tag" intent extra into ConstellationActivity.tag when injected, and looks up the
 * serialization service on every inject call.
 */
package com.fennovel.kmwnl.module.calendar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.ARouterManager;

public class ConstellationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouterManager.getInstance().getService(SerializationService.class);
    ConstellationActivity substitute = (ConstellationActivity)target;
    // With no extras at all, or no "tag" key among them, tag keeps its existing value because that
    // value is the default.
    substitute.tag = substitute.getIntent().getExtras() == null ? substitute.tag : substitute.getIntent().getExtras().getString("tag", substitute.tag);
  }
}
