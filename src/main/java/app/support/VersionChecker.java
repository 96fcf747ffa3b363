/*
 * Runs debug-only version checks for the logging and ad libraries in use, collects warning texts
 * in two static strings and shows them together in a toast. registerVersionCallbacks runs the
 * checks at once when AppLog already has a header. Otherwise it registers a data observer whose
 * sendLog callback reruns them, since the logging version is read from that header. Each check
 * wraps its lookups in a catch of any throwable and logs the failure instead of throwing.
 */
package app.support;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

import app.analytics.EventSender;
import app.storage.AppContext;
import app.storage.ConfigHolder;

public class VersionChecker {
  // openadsdk 版本提示文本
  public static String adSdkVersionWarning = "";
  // applog 版本提示文本
  public static String appLogVersionWarning = "";

  public static void registerVersionCallbacks() {
    if (!ConfigHolder.debug) {
      return;
    }
    // A null header means AppLog has not produced its header yet, so the check waits for log
    // activity.
    if (AppLog.getHeader() == null) {
      AppLog.addDataObserver(new EventSender() {

        @Override
        public void sendEvent(boolean autoEvent, String category, String tag, String label,
                              String extValue, String extJson, String fullTagName) {
          // ignored
        }

        @Override
        public void sendError(String errName, String errStack) {
          // ignored
        }

        @Override
        public void sendJson(boolean isTrace, JSONObject jsonObject) {
          // ignored
        }

        @Override
        public void sendLog(String type, String content, String tag) {
          // Runs on every sendLog call, so the checks and the toast can repeat for each log entry
          // once a warning is set.
          recheckAppLogVersion();
          recheckOpenAdSdkVersion();
          recheckVersionWarnings();
        }

        @Override
        public void sendBatch(boolean isTrace, JSONObject jsonObject) {
          // ignored
        }
      });
    } else {
      checkAppLogVersion();
      checkOpenAdSdkVersion();
      showVersionWarnings();
    }
  }

  /**
   * Only ClassNotFoundException is caught; a null or empty name returns false before any class
   * loading.
   */
  public static boolean classExists(String className) {
    if (TextUtils.isEmpty(className)) {
      return false;
    }
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public static void recheckAppLogVersion() {
    checkAppLogVersion();
  }

  public static void recheckOpenAdSdkVersion() {
    checkOpenAdSdkVersion();
  }

  public static void recheckVersionWarnings() {
    showVersionWarnings();
  }

  public static void checkAppLogVersion() {
    JSONObject header = AppLog.getHeader();
    if (header != null) {
      try {
        String appLogVersion = header.getString("sdk_version_name");
        // Versions are compared as plain strings, character by character:
        // "6.2.2".compareTo("6.1.9") is positive, so 6.1.9 sets the warning.
        if ("6.2.2".compareTo(appLogVersion) > 0) {
          appLogVersionWarning = "AppLog版本过低，推荐版本为6.2.2";
        }
        Logger2.debug("VersionCheckerUtil", "applog version: " + appLogVersion);

      } catch (Throwable th) {
        Logger2.error("VersionCheckerUtil", "checkAppLogVersion: ", th);
      }
    }
  }

  public static void checkOpenAdSdkVersion() {
    try {
      String openadsdkVersion = null;
      // Probes the three ad SDK entry classes in a fixed order and reads the version from the
      // first one present; if none exists, a fixed text is stored and the version is logged as
      // null.
      if (classExists("com.ttshell.sdk.api.TTObNative")) {
        openadsdkVersion = TTObSdk.getAdManager().getSDKVersion();
        if ("2.8.1.0".compareTo(openadsdkVersion) > 0) {
          adSdkVersionWarning = "穿山甲版本过低，推荐版本为3.6.1.8";
        }

      } else if (classExists("com.bykv.vk.openvk.TTVfNative")) {
        openadsdkVersion = TTVfSdk.getVfManager().getSDKVersion();
        if ("3.4.6.3".compareTo(openadsdkVersion) > 0) {
          adSdkVersionWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
        }

      } else if (classExists("com.bytedance.sdk.openadsdk.TTAdNative")) {
        openadsdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        if ("3.6.1.8".compareTo(openadsdkVersion) > 0) {
          adSdkVersionWarning = "穿山甲版本过低，推荐版本为3.6.1.8";
        }
      } else {
        adSdkVersionWarning = "穿山甲接入版本异常";
      }

      Logger2.debug("VersionCheckerUtil", "openadsdk version: " + openadsdkVersion);

    } catch (Throwable throwable) {
      Logger2.error("VersionCheckerUtil", "checkOpenAdSdkVersion: ", throwable);
    }
  }

  public static void showVersionWarnings() {
    String tips = "";
    // Joins the two texts with a newline when both are set; when both are empty, no toast is
    // shown.
    if (StringUtils.isEmpty(appLogVersionWarning) && StringUtils.isEmpty(adSdkVersionWarning)) {
      tips = "";
    } else if (StringUtils.isEmpty(appLogVersionWarning)) {
      tips = adSdkVersionWarning;
    } else if (StringUtils.isEmpty(adSdkVersionWarning)) {
      tips = appLogVersionWarning;
    } else {
      tips = appLogVersionWarning + "\n" + adSdkVersionWarning;
    }

    if (!StringUtils.isEmpty(tips)) {
      ToastUtils.show(AppContext.getContext(), tips);
    }
  }
}
