/*
 * Login service that logs each call at debug level and passes it to a wrapped service. When the
 * wrapped service is null, it logs an error and returns false.
 */
package app.alralin.bridge;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

public class LoginServiceProxy extends AbsLoginService {

    /**
     * May be null; both methods check it before delegating.
     */
    public final AbsLoginService wrapped;

    public LoginServiceProxy(AbsLoginService wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        Logger.d("LoginServiceProxy", "handleMicroGameLoginResult:" + resultCode + " " + resultCode + " " + (data == null ? "null" : data.toString()));
        if (wrapped != null) {
            return wrapped.handleMicroGameActivityLoginResult(requestCode, resultCode, data);
        }
        Logger.e("LoginServiceProxy", "handleMicroGameLoginResult:" + false);
        return false;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> extraInfo) {
        // loginType must be non-null, because name() is called here before the wrapped check. The
        // logged flag is true when context is null.
        Logger.d("LoginServiceProxy", "login:" + loginType.name() + ":mContext:" + (context == null));
        if (wrapped != null) {
            return wrapped.login(context, loginType, extraInfo);
        }
        Logger.e("LoginServiceProxy", "login()" + loginType.name());
        return false;
    }

}
