package app.support;

import android.net.Uri;

/**
 * Encodes a partner or token value for use as a URL or form value.
 */
public final class PartnerCodec {
    public static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
