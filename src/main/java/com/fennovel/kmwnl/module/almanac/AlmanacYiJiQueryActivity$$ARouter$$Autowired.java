/*
 * Copies the routed intent extras into AlmanacYiJiQueryActivity's fields when ARouterManager's
 * inject is called from its onCreate.
 */
package com.fennovel.kmwnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import r0.ARouterManager;

public class AlmanacYiJiQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouterManager.getInstance().getService(SerializationService.class);
    AlmanacYiJiQueryActivity substitute = (AlmanacYiJiQueryActivity)target;
    // The bundle is read only when it exists, and a missing key keeps the field's current value.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    // The field's current value, false at first, is the default when the extra is absent.
    substitute.isYiMode = substitute.getIntent().getBooleanExtra("isYiMode", substitute.isYiMode);
  }
}
