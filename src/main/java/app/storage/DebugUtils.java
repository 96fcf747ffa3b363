/*
 * Debug helpers that read the SDK's debug switches by reflection, can add an overlay TextView to a
 * view tree, and build an encrypted summary of device id, token, user id and token type.
 * addDebugTextView only does anything when the draw-debug switch reads true. buildDebugInfo passes
 * its four-line text through encrypt before returning it.
 */
package app.storage;

import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

import app.support.CipherUtils;
import app.support.CodecUtils;
import app.support.DeviceInfo;
import app.support.DisplayUtils;
import util.ReflectionHelper;

public class DebugUtils {

    /**
     * Holds the map that setConfig last received, stored by reference and not copied.
     */
    public static Map<String, String> config;

    /**
     * Returns null when parent is null or the draw-debug switch is off. Otherwise it adds a
     * yellow, 20sp, centered TextView 50dp below the parent's top and returns it for the caller to
     * fill.
     */
    public static TextView addDebugTextView(ViewGroup parent) {
        if (parent == null || !DebugFlags.isDrawDebugInfo()) {
            return null;
        }
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.YELLOW);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                               FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                               FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DisplayUtils.dpToPx(50);
        parent.addView(textView, params);
        return textView;
    }

    public static String buildDebugInfo() {

        StringBuilder sb = new StringBuilder();

        sb.append("did:").append(DeviceInfo.getDeviceId()).append("\n");
        sb.append("token:").append(TokenManager.getInstance().getToken()).append("\n");
        sb.append("user_id:").append(TokenManager.getInstance().getUid()).append("\n");
        sb.append("user_type:").append(TokenManager.getInstance().getTokenType()).append("\n");
        return encrypt(sb.toString());
    }

    /**
     * A key is derived from a freshly generated salt on every call, so the same text gives a
     * different result each time. The result is that key followed directly by the Base64
     * ciphertext; Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
     */
    public static String encrypt(String content) {
        String key = CodecUtils.buildKey(CodecUtils.generateSalt());
        return key + Base64.encodeToString(CipherUtils.encrypt(content, key), Base64.DEFAULT);
    }

    public static void setConfig(Map<String, String> config) {
        DebugUtils.config = config;
    }

    /**
     * Each switch reads a static field of DPDebugTools by reflection. Any failure gives the
     * fallback value: API encryption on, host null, and draw-debug and applog printing off.
     * Failures include a missing class or field, or a null Boolean that throws on unboxing.
     */
    public static class DebugFlags {

        public static boolean isApiEncrypt() {
            try {
                return (Boolean) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPDebugTools").field("sApiEncrypt").get();
            } catch (Throwable ignore) {
                return true;
            }
        }

        public static String getHost() {
            try {
                return (String) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPDebugTools").field("sHost").get();
            } catch (Throwable ignore) {
                return null;
            }
        }


        public static boolean isDrawDebugInfo() {
            try {
                return (Boolean) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPDebugTools").field("sDrawDebugInfo").get();
            } catch (Throwable ignore) {
                return false;
            }
        }


        public static boolean isApplogPrint() {
            try {
                return (Boolean) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPDebugTools").field("sApplogPrint").get();
            } catch (Throwable ignore) {
                return false;
            }
        }

    }

}
