/*
 * Builds a 16-character random string from the 62-character alphanumeric alphabet using
 * SecureRandom, and returns its bytes in the platform default charset.
 */
package app.plugin;

import java.security.SecureRandom;

public final class RandomKeyGenerator {
    public static String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // 随机产生一个由16个字母数字字符组成的字节数组
    public static byte[] randomBytes() {
        char[] chars = alphabet.toCharArray();
        int length = 16;
        char[] chs = new char[length];

        for(int i = 0; i < length; ++i) {
            chs[i] = chars[(new SecureRandom()).nextInt(62)];
        }

        return (new String(chs)).getBytes();
    }
}
