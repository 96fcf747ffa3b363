/*
 * Supplies an ILuckyCatToBAppConfig implementation, built from a red-package custom function
 * object, that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppConfig;

public class AppConfigImpl implements ILuckyCatToBAppConfig {

    public AppConfigImpl(AbsRedPackageCustomFunc absRedPackageCustomFunc){

    }


}
