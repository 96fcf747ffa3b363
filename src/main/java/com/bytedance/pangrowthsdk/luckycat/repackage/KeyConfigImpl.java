/*
 * Supplies an ILuckyCatToBKeyConfig implementation that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBKeyConfig;

public class KeyConfigImpl implements ILuckyCatToBKeyConfig {
    public KeyConfigImpl() {
    }

}
