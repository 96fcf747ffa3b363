/*
 * Copies the int extra "type" from the target activity's intent into its type field, and keeps the
 * field's current value (0 by default) when the extra is missing. The target must be an
 * AlmanacCompassActivity, or the cast throws.
 */
package com.fennovel.kmwnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.ARouterManager;

public class AlmanacCompassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouterManager.getInstance().getService(SerializationService.class);
    AlmanacCompassActivity substitute = (AlmanacCompassActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
