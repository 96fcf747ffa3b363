/*
 * Supplies an IAccountConfig implementation, built from a login service, that declares no members
 * of its own.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.ug.product.depend.account.api.IAccountConfig;

public class AccountConfigImpl implements IAccountConfig {
    public AccountConfigImpl(AbsLoginService loginService){

    }


}
