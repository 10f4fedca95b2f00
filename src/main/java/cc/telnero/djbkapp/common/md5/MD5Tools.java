/*
 * Hashes strings to lowercase hex MD5, and builds the login token by hashing mobile, password and
 * the two server tick values joined in that order.
 */
package cc.telnero.djbkapp.common.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Tools {

    /**
     * 32 位小写 MD5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a signed byte to 0..255 before formatting, so byte -1
                // gives ff and byte 10 gives 0a; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 登录令牌：手机号、密码与服务器下发的时间戳对一起做 MD5，服务器以其保存的密码重新计算并比对
     */
    public static String generateLocalToken(String mobile, String password, String ticksId, String ticksVal) {
        return md5(mobile + password + ticksId + ticksVal);
    }
}
