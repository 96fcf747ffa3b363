/*
 * Turns bytes into lowercase hex text, two chars per byte, and uses it to render MD5 digests.
 */
package app.log;

import java.security.MessageDigest;
import java.util.Objects;

public class HexUtils
{
  public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
  
  public static String toHex(byte[] bytes)
  {
    Objects.requireNonNull(bytes, "bytes is null");
    
    int offset = 0;
    int length = bytes.length;
    
    if (offset + length > bytes.length) {
      throw new IndexOutOfBoundsException();
    }
    
    char[] buffer = new char[length * 2];
    int k = 0;
    for (int i = 0; i < length; i++) {
      // Masking with 0xFF keeps negative bytes in 0..255, so each nibble indexes 0..15. For
      // example, (byte)0xAB gives 'a' then 'b'.
      int v = bytes[(i + offset)] & 0xFF;
      buffer[(k++)] = HEX_DIGITS[(v >> 4)];
      buffer[(k++)] = HEX_DIGITS[(v & 0xF)];
    }
    return new String(buffer, 0, buffer.length);
  }
  
  /**
   * Returns null for null or empty input and when hashing fails; otherwise it returns 32 chars
   * from the 16-byte digest.
   */
  public static String md5Hex(byte[] data) {
    try {
      if ((data == null) || (data.length == 0)) {
        return null;
      }
      MessageDigest digester = MessageDigest.getInstance("MD5");
      digester.update(data);
      byte[] digest = digester.digest();
      return toHex(digest); } catch (Exception e) {}
    return null;
  }
}
