/*
 * Supplies an ILuckyCatToBRedDotConfig implementation whose constructor and body declare nothing
 * of their own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBRedDotConfig;

public class RedDotConfigImpl implements ILuckyCatToBRedDotConfig {
    public RedDotConfigImpl() {
        //doing nothing
    }

}
