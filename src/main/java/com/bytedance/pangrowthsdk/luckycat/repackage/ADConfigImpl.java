/*
 * Supplies an ILuckyCatToBADConfig implementation that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBADConfig;

public class ADConfigImpl implements ILuckyCatToBADConfig {

    public ADConfigImpl() {
    }
}
