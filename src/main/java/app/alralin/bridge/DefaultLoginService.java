/*
 * Fallback login service: both callbacks only log an error saying no real implementation is set,
 * then return false, which reports the login or result as not handled.
 */
package app.alralin.bridge;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public class DefaultLoginService extends AbsLoginService {

    /**
     * Tag under which both fallback methods log their errors.
     */
    public static final String logTag = "o";

    @Override
    public boolean handleMicroGameActivityLoginResult(int i, int i1, Intent intent) {
        Logger.e(logTag, "ILoginService 默认空实现 handleLoginActivityResult()");
        return false;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType alralinLoginType, HashMap<String, Object> hashMap) {
        Logger.e(logTag, "ILoginService 默认空实现 startLoginActivity()");
        return false;
    }
}
