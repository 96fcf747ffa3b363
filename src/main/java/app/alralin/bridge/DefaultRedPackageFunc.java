/*
 * Fallback red-package handler: each override logs an error under the "RedPackageFun" tag and then
 * does nothing or returns false or null. The exciting-ad provider differs and passes on whatever
 * the base class returns.
 */
package app.alralin.bridge;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public class DefaultRedPackageFunc extends AbsRedPackageCustomFunc {

    @Override
    public void clickDPButton(Context context, DpSDKClickType sdk_type) {
        Logger.e("RedPackageFun", "clickDPButton() 默认空实现");
    }

    @Override
    public void clickMicroAppButton(Context context, String appInfo) {
        Logger.e("RedPackageFun", "clickMicroAppButton() 默认空实现");
    }

    /**
     * Returns null, so callers get no pendant click listener from this fallback.
     */
    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        Logger.e("RedPackageFun", "pendantClickListenerProvider() 默认空实现 ");
        return null;
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        Logger.e("RedPackageFun", "pendantDefaultClickListenerProvider() 默认空实现 ");
        return null;
    }

    /**
     * Unlike the other providers, this one defers to the base class instead of returning null, so
     * the base default still applies.
     */
    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        Logger.e("RedPackageFun", "excitingAdEventCallbackProvider() 默认空实现 ");
        return super.excitingAdEventCallbackProvider();
    }

    /**
     * Returns false, signalling that the schema was not opened.
     */
    @Override
    public boolean openSchema(Context context, String schemaStr) {
        Logger.e("RedPackageFun", "openSchema() 默认空实现");
        return false;
    }

    /**
     * Logs the requested state so it shows up even though nothing is updated.
     */
    @Override
    public void updateRedPackageState(boolean state) {
        Logger.e("RedPackageFun", "updateRedPackageState() 默认空实现 " + state);
    }
}
