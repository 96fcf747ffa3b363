/*
 * Copies the int extra "targetPosition" from the intent into the target activity's field of the
 * same name, and keeps the current value (0 by default) when the extra is missing. The target must
 * be an AlmanacModernDetailActivity, or the cast throws.
 */
package com.fennovel.kmwnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.ARouterManager;

public class AlmanacModernDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouterManager.getInstance().getService(SerializationService.class);
    AlmanacModernDetailActivity substitute = (AlmanacModernDetailActivity)target;
    substitute.targetPosition = substitute.getIntent().getIntExtra("targetPosition", substitute.targetPosition);
  }
}
