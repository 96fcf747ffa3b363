/*
 * Produces one device UUID per process and caches it in two static fields. The constructor fills
 * uuid only once. It prefers a value saved in PreferenceStore, else derives one from the Android
 * ID, else generates a random one, and then saves it back to the store. getDeviceId builds a
 * provider on its first call and caches the UUID's string form in deviceId.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import l0.PreferenceStore;

public class DeviceIdProvider {

    /**
     * volatile so that the unsynchronized first check in the constructor sees a UUID written by
     * another thread.
     */
    public static volatile UUID uuid = null;
    public static String deviceId = "";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public DeviceIdProvider(Context context) {
        // Double-checked locking: once uuid is set, later constructor calls return without taking
        // the lock or doing the lookup.
        if (uuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (uuid == null) {
                    String userId = PreferenceStore.getInstance().getString(null);
                    if (userId != null) {
                        // A stored string that is not a valid UUID makes fromString throw, and
                        // that exception is not caught here.
                        uuid = UUID.fromString(userId);
                    } else {
                        String androidId = null;
                        try {
                            androidId = Settings.Secure.getString(
                                    context.getContentResolver(),
                                    Settings.Secure.ANDROID_ID
                            );
                        } catch (Throwable throwable) {
                        }
                        try {
                            // A given Android ID always maps to the same name-based UUID; when
                            // none could be read, a random UUID is used instead.
                            uuid = androidId != null ?
                                    UUID.nameUUIDFromBytes(androidId.getBytes("utf8")) :
                                    UUID.randomUUID();
                        } catch (Throwable throwable) {
                        }
                        try {
                            PreferenceStore.getInstance().putString(uuid.toString());
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public static synchronized String getDeviceId(Context context) {
        // deviceId stays "" while no UUID has been obtained, so every later call tries again.
        if (TextUtils.isEmpty(deviceId)) {
            DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context);
            UUID uuid = deviceIdProvider.getUuid();
            if (uuid != null) {
                deviceId = uuid.toString();
            }
        }
        return deviceId;
    }

}
