/*
 * Adds showing and closing to the express adapter for interstitial-style ads: show needs an
 * Activity, and dismissDialog closes the ad's dialog by finding it through reflection.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;

import app.support.Reflect;

// 插屏广告包装类
public class ExpressDialogAdAdapter extends ExpressAdAdapter {

    public ExpressDialogAdAdapter(TTNativeExpressAd expressAd, long createdAt) {
        super(expressAd, createdAt);
    }

    @Override
    public void show(Context ctx) {
        // Any non-Activity context, or a null ad, makes show do nothing.
        if (ctx instanceof Activity) {
            if (expressAd != null) {
                expressAd.showInteractionExpressAd((Activity) ctx);
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (expressAd != null) {
            try {
                // getDeclaredFields covers only fields declared on the ad's runtime class, not
                // inherited ones.
                Field[] fields = expressAd.getClass().getDeclaredFields();
                if (fields == null) {
                    return;
                }
                for (Field field : fields) {
                    // The first field whose type name contains android.app.Dialog is used; the
                    // loop stops there even when that field's value is null.
                    if (field.getGenericType().toString().contains("android.app.Dialog")) {
                        Dialog dialog = (Dialog) Reflect.of(expressAd).field(field.getName()).get(expressAd);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    }
                }
            } catch (Throwable e) {
                // 反射失败 不作处理
            }
        }
    }
}
