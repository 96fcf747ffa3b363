/*
 * Red-package handler that logs every call under the "RedPackageFun" tag and forwards it to a
 * wrapped handler. When the wrapped handler is null, the void methods do nothing, the three
 * providers fall back to the base class, and openSchema returns false. Each log line records
 * whether the wrapped handler is present, so a missing delegate can be spotted.
 */
package app.alralin.bridge;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public class RedPackageFuncProxy extends AbsRedPackageCustomFunc {

    /**
     * Set once in the constructor; null is allowed and selects the fallback paths.
     */
    public final AbsRedPackageCustomFunc wrapped;

    public RedPackageFuncProxy(AbsRedPackageCustomFunc wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType sdk_type) {
        // The context flag in the log is true when the context is null, not when it is present.
        Logger.d("RedPackageFun", "clickDPButton type=" + sdk_type + " context==" + (context == null) + " mRedFunction:" + (wrapped != null));
        if (wrapped != null) {
            wrapped.clickDPButton(context, sdk_type);
        }
    }

    @Override
    public void clickMicroAppButton(Context context, String appInfo) {
        Logger.d("RedPackageFun", "clickMicroAppButton:" + appInfo + " mRedFunction:" + (wrapped != null));
        if (wrapped != null) {
            wrapped.clickMicroAppButton(context, appInfo);
        }
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        // Logs true when a wrapped handler will supply the listener.
        Logger.d("RedPackageFun", "IPangrowthPendantClickListener:" + (wrapped != null));
        if (wrapped != null) {
            return wrapped.pendantClickListenerProvider();
        }
        // Without a wrapped handler, the base class decides the listener, whereas
        // DefaultRedPackageFunc returns null.
        return super.pendantClickListenerProvider();
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        Logger.d("RedPackageFun", "IPangrowthDefaultPendantClickListener:" + (wrapped != null));
        if (wrapped != null) {
            return wrapped.pendantDefaultClickListenerProvider();
        }
        return super.pendantDefaultClickListenerProvider();
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        Logger.d("RedPackageFun", "excitingAdEventCallbackProvider:" + (wrapped != null));
        if (wrapped != null) {
            return wrapped.excitingAdEventCallbackProvider();
        }
        return super.excitingAdEventCallbackProvider();
    }

    @Override
    public boolean openSchema(Context context, String schemaStr) {
        Logger.d("RedPackageFun", "openSchema:" + schemaStr + " mRedFunction:" + (wrapped != null));
        if (wrapped != null) {
            return wrapped.openSchema(context, schemaStr);
        }
        // False reports the schema as not handled when there is no delegate.
        return false;
    }

    @Override
    public void updateRedPackageState(boolean state) {
        Logger.d("RedPackageFun", "updateRedPackage:" + state + " mRedFunction:" + (wrapped != null));
        // With no delegate, the state change is dropped; only the debug log above records it.
        if (wrapped != null) {
            wrapped.updateRedPackageState(state);
        }
    }

}
