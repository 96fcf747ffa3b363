/*
 * Hashing, hex and small random-token helpers that sign and salt API requests, plus Base64
 * wrappers around CipherUtils keyed from the shared secure key. The digest helpers all go through
 * digest, which returns null for empty input or a failing algorithm. toHex turns that null into
 * "", so callers of md5Hex and sha1Sign get an empty string instead of an exception.
 */
package app.support;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.storage.ConfigHolder;
import app.storage.DebugUtils;

public class CodecUtils {

	/**
	 * Seeded once from nanoTime; here it only picks the salt length.
	 */
	public static Random _random = new Random(System.nanoTime());

	public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	public static String generateSalt() {
		if(DebugUtils.DebugFlags.isApiEncrypt()) {
			// len is 6 to 12 inclusive. The 32-character MD5 hex is therefore always cut to len
			// characters, and the len digits alone are the fallback if hashing throws.
			int len = 6 + _random.nextInt(7);
			try {
				String v = UUID.randomUUID().toString();
				v = md5Hex(v);
				if(v.length() > len) {
					v = v.substring(0, len);
				}
				return v;
			}catch(Throwable ignored) {

			}

			return String.valueOf(len);
		}

		return "";
	}

	public static String encryptToBase64(String v, String key) {
		key = buildKey(key);

		return Base64.encodeToString(CipherUtils.encrypt(v, key), Base64.DEFAULT);
	}

	public static String decryptFromBase64(String v, String key) {
		key = buildKey(key);

		return new String(CipherUtils.decrypt(Base64.decode(v, Base64.DEFAULT), key));
	}

	public static String buildKey(String suffix) {
		// The key is the first 16 lowercase hex characters of MD5(secureKey + suffix).
		return md5Hex(String.format(Locale.getDefault(), "%s%s", ConfigHolder.secureKey, suffix)).toLowerCase().substring(0, 16);
	}

	public static String sha1Sign(String ...params) {
		if(params != null && params.length > 0) {
			try {
				List<String> list = new ArrayList<>();

				for(String param : params) {
					if(param != null) {
						list.add(param);
					}
				}

				// Nulls are dropped and the rest are sorted in natural String order, so
				// sha1Sign("b","a") equals sha1Sign("a","b"). If every argument is null, the empty
				// string reaches sha1, which returns null, and the result is "".
				Collections.sort(list);

				StringBuilder sb = new StringBuilder();

				for(String s : list) {
					sb.append(s);
				}

				return toHex(sha1(sb.toString().getBytes()));
			}catch(Throwable ignored) {
			}
		}

		return "";
	}

	public static String md5Hex(String v) {
		if(v != null && v.length() > 0) {
			return md5Hex(v.getBytes());
		}

		return "";
	}

	public static String md5Hex(byte[] bs) {
		if(bs != null && bs.length > 0) {
			try {
				return toHex(md5(bs));
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}

		return "";
	}

	public static byte[] md5(byte[] bs) {
		return digest(bs, "MD5");
	}

	public static byte[] sha1(byte[] bs) {
		if(bs != null && bs.length > 0) {
			return digest(bs, "SHA1");
		}
		return null;
	}

	public static byte[] digest(byte[] bs, String algo) {
		if(bs != null && bs.length > 0) {
			try {
				MessageDigest digest = MessageDigest.getInstance(algo);
				digest.update(bs);
				bs = digest.digest();
				return bs;
			}catch(Throwable ignored) {
			}
		}

		return null;
	}

	public static String toHex(byte bs[]) {
		if(bs == null) {
			return "";
		}

		int n = bs.length;

		if(n <= 0) {
			return "";
		}

		char result[] = new char[n << 1];

		for(int i = 0, j = 0; i < n; i++) {
			// Each byte becomes two uppercase digits, high nibble first; the mask removes sign
			// extension, so byte -1 yields "FF".
			result[j++] = HEX_DIGITS[(bs[i] >> 4) & 0x0f];
			result[j++] = HEX_DIGITS[bs[i] & 0x0f];
		}

		return new String(result);
	}

	public static String randomId() {
		try {
			String s = UUID.randomUUID().toString();
			// Characters 1 to 3 plus the last four of the 36-character UUID string give a
			// 7-character token.
			return s.substring(1, 4) + s.substring(s.length() - 4);
		}catch(Throwable ignored) {
		}
		return String.valueOf(System.currentTimeMillis());
	}
}
