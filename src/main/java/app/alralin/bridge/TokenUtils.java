/*
 * Builds hex tokens: createToken puts an expiry one day ahead and a numeric uid into JSON.
 * encryptAes encrypts that JSON with AES/CBC under a fresh random IV and returns IV plus
 * ciphertext, which toHex then encodes. md5 is a standalone digest helper.
 */
package app.alralin.bridge;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenUtils {

    /**
     * Adds one calendar day to the current local time, so across a daylight-saving change the gap
     * can be 23 or 25 hours. The result is in whole seconds since the epoch.
     */
    public static long tomorrowSeconds() {
        Calendar c = new GregorianCalendar();
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis() / 1000;
    }

    public static byte[] encryptAes(String s, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            int ivLength = cipher.getBlockSize();                                                    //16 -> 128位
            byte[] iv = new byte[ivLength];
            new SecureRandom().nextBytes(iv);

            // The key string's default-charset bytes become the AES key, so they must be 16, 24 or
            // 32 bytes long. Other lengths raise InvalidKeyException, which is rethrown below as
            // IllegalArgumentException.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            AlgorithmParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            byte[] cipherBytes = cipher.doFinal(s.getBytes());

            // 输出：IV + 密文
            byte[] b = new byte[cipher.getBlockSize() + cipherBytes.length];
            // The IV goes first so a decryptor can read the first block as the IV. For example, a
            // 30-byte plaintext pads to 32 bytes, giving a 48-byte result and 96 hex characters.
            System.arraycopy(iv, 0, b, 0, ivLength);
            System.arraycopy(cipherBytes, 0, b, ivLength, cipherBytes.length);

            return b;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();

            throw new IllegalArgumentException("无效的AES密钥！", e);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] md5(byte[] s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            return digest.digest(s);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            throw new RuntimeException("没有这个md5算法！");
        }
    }

    public static String createToken(String tokenId, String lobId) {
        JSONObject tokenJson = new JSONObject();
        try {
            tokenJson.put("exp", tomorrowSeconds());
            // A non-numeric tokenId throws NumberFormatException, which this JSONException handler
            // does not catch.
            tokenJson.put("uid", Long.parseLong(tokenId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] encryptData = encryptAes(tokenJson.toString(), lobId);

        String token = toHex(encryptData);
        return token;
    }

    public static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, printed as ff.
            // Single-digit values get a leading zero, so 10 becomes 0a.
            String s = Integer.toHexString(buffer[i] & 0xFF);
            sb.append(s.length() == 1 ? "0" + s : s);
        }
        return sb.toString().toLowerCase();
    }
}
