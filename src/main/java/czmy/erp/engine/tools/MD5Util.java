/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
package czmy.erp.engine.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** UTF-8字节的MD5，返回32位大写十六进制 */
    public static String MD(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask drops sign-extended bits. For example, byte 0xAB is -85; shifting right
                // by 4 gives -6, and & 0xf gives 10, which is 'A'. The low nibble 0xB gives 'B'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not reached on a standard
            // runtime.
            throw new IllegalStateException(e);
        }
    }
}
