/*
 * Supplies an ILuckyCatToBNetworkConfig implementation that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBNetworkConfig;

public class NetworkConfigImpl implements ILuckyCatToBNetworkConfig {

    public NetworkConfigImpl() {
    }


}
