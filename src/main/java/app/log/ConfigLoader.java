/*
 * Fetches the remote logging config for the current session and saves its settings into the
 * limiter's SharedPreferences. syncConfig sends the session header tagged ss_app_log and may
 * attach a fresh AES key and iv so that the reply can come back encrypted and compressed. It falls
 * back to a plain request when needed. A matching reply is range-checked key by key, written in
 * one apply, and followed by handler message 13.
 */
package app.log;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader
  extends BaseTask {
  
  public ConfigLoader(RequestContext context) {
    // BaseTask receives the saved time of the last accepted config; syncConfig rewrites that pref
    // each time it accepts one.
    super(context, context.limiter.prefs.getLong("app_log_last_config_time", 0L));
  }
  
  @Override
  public boolean syncConfig() throws JSONException {
    SessionInfo si = this.context.session;
    JSONObject session = si.getHeader();
    // Without a nonzero status and a header, no request is made and false is returned.
    if (si.getStatus() == 0 || session == null) {
      return false;
    }
    JSONObject config = null;
    
    JSONObject request = new JSONObject();
    request.put("magic_tag", "ss_app_log");
    request.put("header", session);
    request.put("_gen_time", System.currentTimeMillis());
    if (this.context.limiter.settings.isEventFilterEnabled()) {
      request.put("event_filter", 1);
    }
    // If key generation fails, no key or iv is added, so the empty optString values below select
    // the plain request.
    if (AppLog.getEncryptAndCompress()) {
      String[] keyAndIv = encodeKeyAndIv();
      if (keyAndIv != null) {
        request.put("key", keyAndIv[0]);
        request.put("iv", keyAndIv[1]);
      }
    }
    
    String url = com.bytedance.applog.a_2.L1;
    String params = SenderUtil.appendParams(this.context.appContext, si.getHeader(), this.context.getEventInfo().getParams(), true, url);
    url = NetworkUtil.appendToUrl(params, NetworkUtil.defaultHost);
    
    HashMap<String, String> headers = NetworkUtil.getHeaders();
    byte[] data = null;
    String response = null;
    // the plain request is sent when no key is set or the encrypted request returned nothing
    boolean usePlainRequest = false;
    try {
      data = CodecUtil.getBytes(request.toString());
      String key = request.optString("key");
      String iv = request.optString("iv");
      boolean useEncryptAndCompress = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv);
      if (!useEncryptAndCompress) {
        usePlainRequest = true;
      } else {
        byte[] rawData = AppLog.getNetClient().b(url, data, headers);
        if (rawData == null) {
          usePlainRequest = true;
        } else {
          byte[] encryptedData = null;
          try {
            Cipher ciper = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            // each char of the key and iv is taken as one byte
            byte[] keyBytes = new byte[key.length()];
            for (int i = 0; i < keyBytes.length; i++) {
              keyBytes[i] = (byte) key.charAt(i);
            }
            SecretKeySpec secureKey = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = new byte[iv.length()];
            for (int i = 0; i < ivBytes.length; i++) {
              ivBytes[i] = (byte) iv.charAt(i);
            }
            // Mode 2 is Cipher.DECRYPT_MODE, so the reply is decrypted with the key and iv sent in
            // this request. A 32-char key and 16-char iv from encodeKeyAndIv give a 32-byte AES
            // key and a 16-byte iv.
            ciper.init(2, secureKey, new IvParameterSpec(ivBytes));
            encryptedData = ciper.doFinal(rawData);
          } catch (Throwable e) {
            e.printStackTrace();
          }
          // If decryption threw, the raw bytes are read as text. If decompress returns null,
          // response stays null and no plain request follows.
          if (encryptedData != null) {
            byte[] result = CodecUtil.decompress(encryptedData);
            if (result != null) {
              response = new String(result);
            }
          } else {
            response = new String(rawData);
          }
        }
      }
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
    
    if (usePlainRequest) {
      try {
        response = AppLog.getNetClient().a(url, data, headers);
      }
      catch (Throwable t) {
        t.printStackTrace();
      }
    }
    
    JSONObject json = null;
    if (response != null) {
      try {
        json = new JSONObject(response);
        NetworkUtil.checkResponse(json);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // A reply without this magic_tag leaves config null.
    if (json != null && "ss_app_log".equals(json.optString("magic_tag", ""))) {
      config = json.optJSONObject("config");
    }
    
    RateLimiter limiter = this.context.limiter;
    // The change flag compares against the config held before this call, and the dispatch runs
    // even when config is null.
    FeedContract.getInstance().dispatch(!JsonUtil.isSame(config, limiter.config), config);
    
    if (config != null) {
      if (Log2.enabled) {
        Log2.log(StrUtil.newBuilder("setConfig, ").append(config.toString()).toString(), null);
      }
      limiter.config = config;
      long now = System.currentTimeMillis();
      long value;
      boolean isSet;
      
      SharedPreferences.Editor editor = limiter.prefs.edit();
      
      // Seconds from 1 to 604800 (seven days) are stored as milliseconds, e.g. 1800 becomes
      // 1800000. Out-of-range or absent values remove the key.
      value = config.optInt("session_interval", 0);
      if (value > 0L && value <= 604800L) {
        editor.putLong("session_interval", value * 1000L);
      } else {
        editor.remove("session_interval");
      }
      
      // The default is 60 s, so an absent key stores 60000 ms. Values outside 10 to 300 s remove
      // the key.
      value = config.optInt("batch_event_interval", 60) * 1000L;
      isSet = (value >= 10000L) && (value <= 300000L);
      if (isSet) {
        editor.putLong("batch_event_interval", value);
      } else {
        editor.remove("batch_event_interval");
      }
      
      // This value is stored as an int in its raw unit, unlike the intervals around it.
      value = config.optInt("send_launch_timely", 0);
      if (value > 0L && value <= 604800L) {
        editor.putInt("send_launch_timely", (int)value);
      } else {
        editor.remove("send_launch_timely");
      }
      
      long abtest_fetch_interval = config.optInt("abtest_fetch_interval", 0);
      // The value must exceed 20 s, so 20 is removed while 21 is stored as 21000 ms.
      if (abtest_fetch_interval > 20L && abtest_fetch_interval <= 604800L) {
        editor.putLong("abtest_fetch_interval", abtest_fetch_interval * 1000L);
      } else {
        editor.remove("abtest_fetch_interval");
      }
      
      // An absent key falls back to the local setting, and the in-memory flag takes the same value
      // as the pref.
      isSet = config.optBoolean("bav_log_collect", limiter.settings.isBavLogCollectEnabled());
      if (isSet) {
        editor.putBoolean("bav_log_collect", true);
      } else {
        editor.remove("bav_log_collect");
      }
      limiter.bavLogCollect = isSet;
      
      if (config.optBoolean("bav_ab_config", false)) {
        editor.putBoolean("bav_ab_config", true);
        
      } else {
        editor.remove("bav_ab_config");
      }
      
      JSONArray realTimeEvents = config.optJSONArray("real_time_events");
      if ((realTimeEvents != null) && (realTimeEvents.length() > 0)) {
        editor.putString("real_time_events", realTimeEvents.toString());
      } else {
        editor.remove("real_time_events");
      }
      limiter.cache = null;
      
      int monitor_rate = config.optInt("bav_monitor_rate", 0);
      if (monitor_rate > 0 && monitor_rate <= 100) {
        editor.putInt("bav_monitor_rate", monitor_rate);
      } else {
        editor.remove("bav_monitor_rate");
      }
      
      int http_monitor_port = config.optInt("http_monitor_port", 0);
      // A missing or non-positive port leaves any earlier stored port in place.
      if (http_monitor_port > 0) {
        editor.putInt("http_monitor_port", http_monitor_port);
      }
      
      editor.putLong("app_log_last_config_time", now);
      // The default -1 leaves the stored flag unchanged; 0 stores false and any positive value
      // stores true.
      int _tmp = config.optInt("forbid_report_phone_detail_info", -1);
      if (_tmp >= 0) {
        editor.putBoolean("forbid_report_phone_detail_info", _tmp > 0);
      }
      
      long f_i = config.optLong("fetch_interval", 21600L) * 1000L;
      
      // The value is in seconds with a default of 21600 (six hours), and the window is 30 min to
      // 48 h in ms. Out-of-range values are replaced by the six-hour default instead of being
      // removed.
      if (f_i >= 1800000L && f_i <= 172800000L) {
        editor.putLong("fetch_interval", f_i);
      } else {
        editor.putLong("fetch_interval", 21600000L);
      }
      
      editor.apply();
      
      // apply() updates the in-memory prefs at once, so this read already sees the flag written
      // above.
      AppLog.setForbidReportPhoneDetailInfo(limiter.prefs.getBoolean("forbid_report_phone_detail_info", false));
      
      // Removing first leaves at most one pending message 13.
      this.context.handler.removeMessages(13);
      this.context.handler.sendEmptyMessage(13);
      if (this.context.limiter.settings.isEventFilterEnabled()) {
        this.context.eventFilter = EventFilterBuilder.build(this.context.appContext, config);
      }
      return true;
    }
    return false;
  }
  
  /**
   * Builds a 128-bit AES key and 8 random iv bytes, each passed through CodecUtil.encode. The pair
   * is returned only for a 32-char key and a 16-char iv; any other length or any exception gives
   * null.
   */
  String[] encodeKeyAndIv() {
    String key = null;
    String iv = null;
    String[] result = null;
    try {
      KeyGenerator generator = KeyGenerator.getInstance("AES");
      SecureRandom random = new SecureRandom();
      generator.init(128, random);
      key = CodecUtil.encode(generator.generateKey().getEncoded());
      byte[] bytes = new byte[8];
      random.nextBytes(bytes);
      iv = CodecUtil.encode(bytes);
      if ((!TextUtils.isEmpty(key)) && (key.length() == 32) && (
        (!TextUtils.isEmpty(iv)) && (iv.length() == 16))) {
        result = new String[] { key, iv };
      }
    }
    catch (Throwable e) {}
    return result;
    
  }
  
  @Override
  public long getFetchInterval() {
    SharedPreferences prefs = this.context.limiter.prefs;
    // Falls back to 21600000 ms (six hours) until syncConfig stores a value.
    long ret = prefs.getLong("fetch_interval", 21600000L);
    return ret;
  }
  
  @Override
  public String getTaskName() {
    return "configer";
  }
  
  @Override
  public long[] getRetryIntervals() {
    return RetryConfig.INTERVALS;
  }
  
  @Override
  public boolean isEnabled() {
    return true;
  }
}
