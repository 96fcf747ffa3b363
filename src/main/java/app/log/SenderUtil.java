/*
 * Builds the common query parameters sent with analytics requests and appends them to endpoint
 * URLs. appendParams parses a URL, fills a map through addCommonParams and adds only the keys the
 * URL does not already carry; buildUrls runs this for each primary or backup URL. addCommonParams
 * reads device facts from Android, typed values from a header JSON through getTypedValue and the
 * headerFields table, then values from the app config, the static headerProvider and, in new user
 * mode, an extra map. Later puts replace earlier ones, so this order decides which source wins for
 * a shared key.
 */
package app.log;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.analytics.HeaderProvider;
import app.analytics.UrlConfig;
import app.util.ScreenUtil;

import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SenderUtil {

  /**
   * Reads key from json as valueType and falls back to defValue when the key is absent, the type
   * is null or the cast fails; with no json it defers to AppLog's header lookup. For example, a
   * version_code stored as the string "5" and read as Integer fails the cast, is logged, and
   * defValue is returned.
   */
  @Nullable
  public static <T> T getTypedValue(JSONObject json, String key, T defValue, Class<T> valueType) {
    if (json == null) {
      return AppLog.getHeaderValue(key, defValue, valueType);
    } else {
      Object v = json.opt(key);
      T value = null;
      if (v != null && valueType != null) {
        try {
          // An explicit JSON null is held as JSONObject.NULL, which also fails this cast and
          // yields defValue.
          value = valueType.cast(v);
        } catch (Throwable t) {
          Logger.error("U SHALL NOT PASS!", t);
        }
      }
      if (value != null) {
        return value;
      } else {
        return defValue;
      }
    }
  }

  /**
   * Volatile, so a provider set on one thread is seen by other threads that build parameters.
   */
  public static volatile HeaderProvider headerProvider;

  /**
   * @param context    context
   * @param customData custom data to replace the header of SDK
   * @param add_ssmix  add &ssmix=a if true
   * @param params     put params to
   */
  public static void addCommonParams(Context context, JSONObject customData, boolean add_ssmix, Map<String, String> params, com.bytedance.applog.a_2 mode) {
    // A missing context, target map or mode leaves params untouched.
    if (context == null || params == null || mode == null) {
      return;
    }
    params.put("_rticket", String.valueOf(System.currentTimeMillis()));
    params.put("device_platform", "android");
    if (add_ssmix) {
      params.put("ssmix", "a");
    }

    String resolution = ScreenUtil.getResolution(context);
    if (!TextUtils.isEmpty(resolution)) {
      params.put("resolution", resolution);
    }

    int dpi = ScreenUtil.getDpi(context);
    if (dpi > 0) {
      params.put("dpi", String.valueOf(dpi));
    }

    String model = Build.MODEL;
    params.put("device_type", model);

    String brand = Build.BRAND;
    params.put("device_brand", brand);

    Locale locale = context.getResources().getConfiguration().locale;
    String language = locale.getLanguage();
    params.put("language", language);

    params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));

    String osVersion = Build.VERSION.RELEASE;
    // Long release strings are cut to their first 10 characters; for example "12.1.0-beta2x"
    // becomes "12.1.0-bet".
    if (osVersion != null && osVersion.length() > 10) {
      osVersion = osVersion.substring(0, 10);
    }
    params.put("os_version", osVersion);

    String accessType = com.bytedance.common.utility.a_2.c(context);
    if (!TextUtils.isEmpty(accessType)) {
      params.put("ac", accessType);
    }

    // Each table entry with a value present is sent as a string under its headerName; for example,
    // install_id arrives as iid.
    for (int i = 0; i < headerFields.length; i++) {
      HeaderField f = headerFields[i];
      Object value = getTypedValue(customData, f.key, null, f.valueType);
      if (value != null) {
        params.put(f.headerName, value.toString());
      }
    }

    // tweaked_channel wins over channel, and the config channel below can still replace either.
    String channel = getTypedValue(customData, "tweaked_channel", "", String.class);
    if (TextUtils.isEmpty(channel)) {
      channel = getTypedValue(customData, "channel", "", String.class);
    }
    if (!TextUtils.isEmpty(channel)) {
      params.put("channel", channel);
    }

    String cdid = null;
    cdid = (String) getTypedValue(customData, "cdid", cdid, String.class);
    if (!TextUtils.isEmpty(cdid)) {
      params.put("cdid", cdid);
    }

    boolean pcl = PrivacyUtil.isRestricted(context);

    // mac_address, uuid, aliyun_uuid and openudid are only added when mode is L0; the first two
    // also need PrivacyUtil.isRestricted to return true.
    if (mode == com.bytedance.applog.a_2.L0) {
        if (pcl) {
            String mc = null;
            mc = (String)getTypedValue(customData, "mc", mc, String.class);
            String udid = null;
            udid = (String)getTypedValue(customData, "udid", udid, String.class);
            if (!TextUtils.isEmpty(mc)) {
                params.put("mac_address", mc);
            }
            // udid must pass JsonUtil.isValid, which is a stricter check than being non-empty.
            if (JsonUtil.isValid(udid)) {
                params.put("uuid", udid);
            }
        }
        String aliyunUuid = null;
        aliyunUuid = (String)getTypedValue(customData, "aliyun_uuid", aliyunUuid, String.class);
        if (!TextUtils.isEmpty(aliyunUuid)) {
            params.put("aliyun_uuid", aliyunUuid);
        }
    }
    // build_serial is added in every mode.
    String buildSerial = null;
    buildSerial = (String)getTypedValue(customData, "build_serial", buildSerial, String.class);
    if (!TextUtils.isEmpty(buildSerial)) {
      params.put("build_serial", buildSerial);
    }

    if (mode == com.bytedance.applog.a_2.L0) {
        String openudid = null;
        openudid = (String)getTypedValue(customData, "openudid", openudid, String.class);
        if (!TextUtils.isEmpty(openudid)) {
            params.put("openudid", openudid);
        }
    }

    // Config values overwrite what the header JSON put under the same keys, such as aid, channel,
    // app_name, version_code and version_name, because put replaces existing entries.
    SenderConfig config = AppLog.getAppContext();
    if (config != null) {
      params.put("aid", String.valueOf(config.getNetworkType()));

      // The config channel falls back to the region; if both are empty, the channel taken from the
      // header JSON is kept.
      channel = config.getChannel();
      if (TextUtils.isEmpty(channel)) {
        channel = config.getRegion();
      }
      if (!TextUtils.isEmpty(channel)) {
        params.put("channel", channel);
      }

      String appName = config.getDeviceId();
      if (!TextUtils.isEmpty(appName)) {
        params.put("app_name", appName);
      }

      params.put("version_code", String.valueOf(config.getVersionCode()));

      String versionName = config.getAppId();
      if (!TextUtils.isEmpty(versionName)) {
        params.put("version_name", versionName);
      }

      params.put("manifest_version_code", String.valueOf(config.getSdkVersion()));
      params.put("update_version_code", String.valueOf(config.getSdkType()));

        String abVersion = config.getAbUri();
        if (!TextUtils.isEmpty(abVersion)) {
            params.put("ab_version", abVersion);
        }

        String abClientStatic = config.getAppName();
        if (!TextUtils.isEmpty(abClientStatic)) {
            params.put("ab_client", abClientStatic);
        }

        String abGroup = config.getUpdateVersion();
        if (!TextUtils.isEmpty(abGroup)) {
            params.put("ab_group", abGroup);
        }

        String abFeature = config.getVersionName();
        if (!TextUtils.isEmpty(abFeature)) {
            params.put("ab_feature", abFeature);
        }

        // abflag is only sent when it is positive.
        long abflag = config.getLegacyTimestamp();
        if (abflag > 0) {
            params.put("abflag", String.valueOf(abflag));
        }
    }

    // Any exception from the provider is logged, and the parameters built so far are kept.
    try {
      Map<String, String> headers = null;
      if (headerProvider != null) {
        headers = headerProvider.buildHeaders(mode);
      }
      if (headers != null && !headers.isEmpty()) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          if (entry == null) {
            continue;
          }
          String key = entry.getKey();
          String val = entry.getValue();
          // Provider headers never replace a key already set above, and empty keys or values are
          // skipped.
          if (!TextUtils.isEmpty(key)
              && !TextUtils.isEmpty(val)
              && !params.containsKey(key)) {
            params.put(key, val);
          }
        }
      }
    } catch (Exception e) {
      Logger.error("U SHALL NOT PASS!", e);
    }

    // Runs last and uses putAll, so in new user mode this map overrides every earlier value for
    // its keys.
    if (AppLog.isNewUserMode(context)) {
      params.putAll(com.bytedance.bdtracker.a1_2.a(context).c);
    }
  }

  /**
   * Returns one URL per configured primary or backup endpoint, in the same order. Each URL gets
   * ?tt_data=a when encryption is on, then the common parameters built in L1 mode, then
   * NetworkUtil's default parameter.
   */
  public static String[] buildUrls(RequestContext requestContext, JSONObject header, boolean primary) {
    final UrlConfig urlConfig = requestContext.getUrlConfig();
    String[] urls;
    if (primary) {
      urls = urlConfig.getPrimaryUrls();
    } else {
      urls = urlConfig.getBackupUrls();
    }
    int l = urls.length;
    String[] newUrls = new String[l];
    final boolean enc = AppLog.getEncryptAndCompress();
    for (int i = 0; i < l; ++i) {
      newUrls[i] = urls[i];
      if (enc) {
        newUrls[i] += "?tt_data=a";
      }
      newUrls[i] = appendParams(requestContext.context, header, newUrls[i], true, com.bytedance.applog.a_2.L1);
      newUrls[i] = NetworkUtil.addParam(newUrls[i], NetworkUtil.DEFAULT_KEY);
    }
    return newUrls;
  }

  /**
   * Returns url unchanged for a null context or an empty url. Parameters already in the URL's
   * query keep their values and empty values are dropped, so for a URL ending in ?channel=x the
   * built channel is not added. The map is a HashMap, so the order of the appended parameters is
   * not fixed.
   */
  public static String appendParams(Context context, JSONObject header, String url, boolean add_ssmix, com.bytedance.applog.a_2 mode) {
    if (context == null || TextUtils.isEmpty(url)) {
      return url;
    }

    Uri uri = Uri.parse(url);
    Set<String> existingParams = uri.getQueryParameterNames();
    Uri.Builder builder = uri.buildUpon();

    Map<String, String> params = new HashMap<>();
    addCommonParams(context, header, add_ssmix, params, mode);

    for (Map.Entry<String, String> entry : params.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (!existingParams.contains(key) && !TextUtils.isEmpty(value)) {
        builder.appendQueryParameter(key, entry.getValue());
      }
    }
    return builder.build().toString();
  }

  /** Maps a key of the header JSON to the query parameter it is sent as. */
  public static class HeaderField {
    public final String key;
    public final String headerName;
    public final Class valueType;

    public HeaderField(String key, String headerName, Class valueType) {
      this.key = key;
      this.headerName = headerName;
      this.valueType = valueType;
    }
  }

  /**
   * Entries are read in order, each under a different headerName, so none replaces another; the
   * config block in addCommonParams can still replace several of them.
   */
  public static final HeaderField[] headerFields = new HeaderField[]{
      new HeaderField("aid", "aid", String.class),
      new HeaderField("google_aid", "google_aid", String.class),
      new HeaderField("carrier", "carrier", String.class),
      new HeaderField("mcc_mnc", "mcc_mnc", String.class),
      new HeaderField("sim_region", "sim_region", String.class),
      new HeaderField("device_id", "device_id", String.class),
      new HeaderField("bd_did", "bd_did", String.class),
      new HeaderField("install_id", "iid", String.class),
      new HeaderField("clientudid", "clientudid", String.class),
      new HeaderField("app_name", "app_name", String.class),
      new HeaderField("app_version", "version_name", String.class),
      new HeaderField("version_code", "version_code", Integer.class),
      new HeaderField("manifest_version_code", "manifest_version_code", Integer.class),
      new HeaderField("update_version_code", "update_version_code", Integer.class),
      new HeaderField("sdk_version_code", "sdk_version_code", Integer.class),
  };
}
