/*
 * Checks push parameters and, when they carry a non-empty group id, logs it and passes the result
 * of a call chain seeded with the channel category, the group id and the parameters themselves to
 * DPNewsDetailActivity.j. A null parameter object or an empty group id only logs an error and
 * returns.
 */
package app.support;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

public class PushNewsHelper {

  public static void openNewsFromPush(DPWidgetNewsParams params) {
    if (params == null) {
      Logger2.info("PushHelper", "push error1: DPWidgetNewsParams=null");
      return;
    }
    if (TextUtils.isEmpty(params.mPushGroupId)) {
      Logger2.info("PushHelper", "push error2: group_id=null");
      return;
    }
    Logger2.info("PushHelper", "push news jump successful: " + params.mPushGroupId);
    DPNewsDetailActivity.j(
        com.bytedance.sdk.dp.core.bunewsdetail.e_2.a()
            .f(false, 0L)
            .g(params.mChannelCategory)
            .e(null)
            .d(params.mPushGroupId)
            .c(params)
    );
  }


}
