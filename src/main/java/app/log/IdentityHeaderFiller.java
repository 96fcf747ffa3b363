/*
 * Copies stored device and install identifiers from the limiter's prefs into a request header. It
 * adds a register_time that is reported only when those identifiers are present.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityHeaderFiller
  extends HeaderProvider
{
  public final RateLimiter limiter;
  
  @Override
  public boolean fillHeader(JSONObject header) throws JSONException
  {
    SharedPreferences prefs = this.limiter.prefs;

    String bdDid = prefs.getString("bd_did", null);
    SessionInfo.putHeader(header, "bd_did", bdDid);
    
    String installId = prefs.getString("install_id", null);
    // The ssid pref key name comes from the limiter instead of being a fixed string.
    String ssid = prefs.getString(this.limiter.getSsidKey(), null);
    SessionInfo.putHeader(header, "install_id", installId);
    SessionInfo.putHeader(header, "ssid", ssid);
    
    long registerTime = 0L;
    long storedRegisterTime = prefs.getLong("register_time", 0L);
    
    // the stored register time is kept only while the identifiers pass the check, else it is reset
    if (!JsonUtil.isBlank(installId) && (!JsonUtil.isBlank(null) || !JsonUtil.isBlank(bdDid)) && !JsonUtil.isBlank(ssid) && storedRegisterTime != 0L) {
      registerTime = storedRegisterTime;
    }
    else {
      // Resetting the pref means later calls report 0 even once all identifiers are present, until
      // register_time is written again.
      this.limiter.prefs.edit().putLong("register_time", 0L).apply();
    }
    
    header.put("register_time", registerTime);
    
    // Always reports success; missing identifiers affect only register_time.
    return true;
  }
  
  public IdentityHeaderFiller(Context context, RateLimiter limiter, SessionInfo session)
  {
    super(true, false, false);
    this.limiter = limiter;
  }
}
