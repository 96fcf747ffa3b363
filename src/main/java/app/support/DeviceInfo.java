/*
 * Collects device identifiers and screen traits and caches them in static fields, gated by the
 * privacy controller from ConfigHolder. When the controller forbids reading the Android id or
 * phone state, the getters return the controller's own values. Otherwise they read the system once
 * and keep the result. did and oaid are seeded from the SDK preferences when the class loads and
 * are written back when they change. getDeviceId layers AppLog's did, the Android id and a
 * persisted UUID as successive fallbacks, and the remaining methods inspect configuration, display
 * size and a system property.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.applog.AppLog;

import java.lang.reflect.Method;
import java.util.UUID;

import app.storage.AppContext;
import app.storage.ConfigHolder;
import app.storage.SpHelper;

public class DeviceInfo {

	/**
	 * Read from preferences when the class is first initialized, so a previously stored did is
	 * available before AppLog is consulted.
	 */
	public static String did = SpHelper.getDpSdkPrefs().getString("did", null);
	public static String oaid = SpHelper.getDpSdkPrefs().getString("oaid", null);
	public static String imei;
	public static String imsi;
	public static String androidId;

	public static String brand;
	public static String model;
	public static String osVersion;

	/**
	 * AppLog is asked only on the first getDeviceId call; if it returned empty then, later calls
	 * never ask it again.
	 */
	public static boolean didChecked;

	public static int deviceType;

	public static String getBrand() {
		if(TextUtils.isEmpty(brand)) {
			brand = Build.BRAND;
		}

		return brand;
	}

	public static String getOsVersion() {
		if(TextUtils.isEmpty(osVersion)) {
			osVersion = Build.VERSION.RELEASE;
		}

		return osVersion;
	}

	public static String getModel() {
		if(TextUtils.isEmpty(model)) {
			model = Build.MODEL;
		}

		return model;
	}

	public static String getAndroidId2() {
		if(! ConfigHolder.getPrivacyController().isCanUseAndroidId()) {
			// The controller's value is returned as-is and is not stored in androidId, so allowing
			// access later still triggers a real read.
			return ConfigHolder.getPrivacyController().getAndroidId();
		}

		if(TextUtils.isEmpty(androidId)) {
			try {
				androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
			}catch(Throwable ignored){}
		}

		return androidId;
	}

	@SuppressLint("MissingPermission")
	public static String getImei2() {
		if(! ConfigHolder.getPrivacyController().isCanUsePhoneState()) {
			return ConfigHolder.getPrivacyController().getImei();
		}

		// One TelephonyManager query fills both imei and imsi, so whichever of getImei2 and
		// getImsi2 runs first also primes the other's cache.
		if(TextUtils.isEmpty(imei)) {
			try {
				TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);

				if(tm != null) {
					imei = tm.getDeviceId();
					imsi = tm.getSubscriberId();
				}
			}catch(Throwable ignored){}
		}

		return imei;
	}

	@SuppressLint("MissingPermission")
	public static String getImsi2() {
		if(! ConfigHolder.getPrivacyController().isCanUsePhoneState()) {
			return ConfigHolder.getPrivacyController().getImsi();
		}

		if(TextUtils.isEmpty(imsi)) {
			try {
				TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);

				if(tm != null) {
					imei = tm.getDeviceId();
					imsi = tm.getSubscriberId();
				}
			}catch(Throwable ignored){}
		}

		return imsi;
	}

	public static void setOaid(String oaid2) {
		// Empty or unchanged values are ignored, so the preference is written only on a real
		// change.
		if(!TextUtils.isEmpty(oaid2) && !oaid2.equals(oaid)) {
			oaid = oaid2;
			SpHelper.getDpSdkPrefs().putString("oaid", oaid);
		}
	}

	public static String getOaid() {
		if(TextUtils.isEmpty(oaid)) {
			oaid = SpHelper.getDpSdkPrefs().getString("oaid", null);
		}
		// Never returns null; a missing oaid comes back as "".
		return TextUtils.isEmpty(oaid) ? "" : oaid;
	}

	// Falls back from the AppLog did to the Android id, then to a stored random UUID.
	public static String getDeviceId() {
		if(!didChecked) {
			didChecked = true;
			String did2 = AppLog.getDid();
			if(!TextUtils.isEmpty(did2)) {
				did = did2;
				SpHelper.getDpSdkPrefs().putString("did", did);
			}
		}
		if(TextUtils.isEmpty(did)) {
			// This fallback and the UUID one below are kept only in the static field; only the
			// AppLog value and setDid write the "did" preference.
			did = getAndroidId2();
			if(!TextUtils.isEmpty(did)) {
				did = "ouid_" + did;
			}
		}
		if(TextUtils.isEmpty(did)) {
			// The UUID is stored under "uuid", so the same "uuid_"-prefixed id survives restarts
			// when neither AppLog nor the Android id provides one.
			String uuid = SpHelper.getDpSdkPrefs().getString("uuid", null);
			if(TextUtils.isEmpty(uuid)) {
				uuid = UUID.randomUUID().toString();
				SpHelper.getDpSdkPrefs().putString("uuid", uuid);
			}
			did = uuid;
			if(!TextUtils.isEmpty(did)) {
				did = "uuid_" + did;
			}
		}
		return did;
	}

	public static void setDid(String did2) {
		if(!TextUtils.isEmpty(did2) && !did2.equals(did)) {
			did = did2;
			SpHelper.getDpSdkPrefs().putString("did", did);
		}
	}

	public static String getIid() {
		return AppLog.getIid();
	}

	public static boolean isTablet(Context context) {
		try {
			int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			// The size constants rise from small to xlarge, so both large and xlarge screens count
			// as tablets.
			return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}catch(Throwable ignored){}

		return false;
	}

	public static boolean isTelevision(Context context) {
		try {
			int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
			return mode == Configuration.UI_MODE_TYPE_TELEVISION;
		}catch(Throwable ignored){}

		return false;
	}

	// 1 = phone, 2 = tablet, 3 = TV; only the TV result is cached.
	public static int getDeviceType(Context context) {
		if(deviceType <= 0) {
			if(isTelevision(context)) {
				deviceType = 3;
			}else if(isTablet(context)) {
				return 2;
			}else {
				return 1;
			}
		}

		return deviceType;
	}

	public static boolean isTallScreen() {
		// Earlier versions always report a normal screen.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}

		WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm != null) {
			Display display = wm.getDefaultDisplay();
			Point point = new Point();

			display.getRealSize(point);

			int width = point.x;
			int height = point.y;

			float min = width < height ? width : height;
			float max = width < height ? height : width;

			// Long side over short side: 1080×2160 gives 2.0 and counts as tall, while 1080×1920
			// gives about 1.78 and does not.
			if((max / min) >= 1.97F) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasNavigationBar() {
		Resources resources = AppContext.getContext().getResources();

		final String sNavBarOverride = "qemu.hw.mainkeys";
		boolean hasNavigationBar = false;
		// An id of 0 means the framework resource was not found, and the flag stays false.
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

		if(id > 0) {
			hasNavigationBar = resources.getBoolean(id);
		}

		// The system property, when set, overrides the resource flag.
		try {
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);

			// SystemProperties is reached by reflection; any failure leaves the resource-based
			// answer unchanged.
			String navBarOverride = (String) m.invoke(systemPropertiesClass, sNavBarOverride);

			if("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			}else if("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		}catch(Exception ignored) {
		}

		return hasNavigationBar;
	}

	public static boolean isStfAl00Model() {
		return "STF-AL00".equals(getModel());
	}
}
