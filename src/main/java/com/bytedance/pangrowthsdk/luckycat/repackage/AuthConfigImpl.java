/*
 * Supplies an ILuckyCatToBAuthConfig implementation that declares no members of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAuthConfig;

public class AuthConfigImpl implements ILuckyCatToBAuthConfig {
    public AuthConfigImpl() {
    }
}
