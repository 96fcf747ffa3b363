/*
 * Acts as a fallback permission config. requestPermissions only writes an error-level log entry;
 * it neither asks the system for permissions nor invokes the callback.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Activity;

import com.bytedance.common.utility.Logger;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;

public class DefaultPermissionConfig implements ILuckyCatToBPermissionConfig {
    @Override
    public void requestPermissions(Activity context, String[] permissions, IPermissionsResultCallback callback) {
        Logger.e("permissionConfig", "requestPermissions default");
    }
}
