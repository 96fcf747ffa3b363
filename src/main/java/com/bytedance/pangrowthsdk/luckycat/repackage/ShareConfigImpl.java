/*
 * Supplies an ILuckyCatToBShareConfig implementation that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBShareConfig;

public class ShareConfigImpl implements ILuckyCatToBShareConfig {
    public ShareConfigImpl() {
    }
}
