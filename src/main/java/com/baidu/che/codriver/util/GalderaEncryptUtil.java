/*
 * Provides hashing, gzip and AES-CBC helpers on byte arrays and strings. toMd5 hashes UTF-8 text
 * and hex-encodes the digest through byteArrayToHex. compress gzips text into an ISO-8859-1
 * string. The AES methods come in pairs: encryption and decryption must use the same key bytes and
 * IV, either the class's fixed IV or one passed in.
 */
package com.baidu.che.codriver.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GalderaEncryptUtil {
    /**
     * Digit lookup for hex encoding, indexed by a 4-bit value 0..15.
     */
    private final static char[] HEX_REFER_CHARS = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
     */
    private static String AES_TYPE = "AES";
    private static String AES_MODE = "AES/CBC/PKCS5Padding";

    /**
     * 向量,加密和解密的向量必须一致
     */
    private final static String IV_PARAMETER = "0123456789abcdef";

    /**
     * MD5加密
     *
     * @param inputString
     * @return
     */
    public static String toMd5(String inputString) {
        // On any failure, including a null input, the exception is printed and "" is returned.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(inputString.getBytes("UTF-8"));
            result = byteArrayToHex(md.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The digest is 16 bytes, so a success gives 32 lowercase hex characters.
        return result.toLowerCase();
    }

    public static String byteArrayToHex(byte[] byteArray){
        char[] charArray = new char[byteArray.length * 2];

        int index = 0;
        for (byte b : byteArray) {
            // A negative byte sign-extends when shifted as an int, so the mask keeps only the high
            // nibble; 0xAB (-85) gives 0xA and 0xB, i.e. "AB".
            int highDigit = (b >>> 4) & 0x0F;
            int lowDigit = b & 0x0F;

            charArray[index++] = HEX_REFER_CHARS[highDigit];
            charArray[index++] = HEX_REFER_CHARS[lowDigit];
        }

        return new String(charArray);
    }


    /**
     * 压缩
     * @param str 压缩前的文本
     * @return 返回压缩后的文本
     */
    public static String compress(String str) throws IOException {
        // Null and "" are returned unchanged, without gzip framing.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // Closing the gzip stream writes its trailer, so it must happen before the bytes are read
        // from out.
        gzip.close();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ISO-8859-1 maps each byte to one char 0..255, so getBytes("ISO-8859-1") recovers the
        // exact gzip bytes.
        return out.toString("ISO-8859-1");
    }
    /**
     * byte数组转换为16进制字符串
     */
    private static String toHex(byte[] buf) {
        // Same upper-case encoding as byteArrayToHex, except null returns "".
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            result.append("0123456789ABCDEF".charAt((buf[i] >> 4) & 0x0f))
                    .append("0123456789ABCDEF".charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    /**
     * AES加密
     * @param encryptByte 需要加密的byte数组
     * @param keyBytes 密钥byte数组
     * @return 返回加密后的byte数组
     * @throws Exception
     */
    public static byte[] encryptByAES(byte[] encryptByte, byte[] keyBytes) throws Exception{
        // The key length picks AES-128, -192 or -256 (16, 24 or 32 bytes); any other length makes
        // init throw.
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AES_TYPE);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(IV_PARAMETER.getBytes()));
        // PKCS5 padding always adds 1..16 bytes, so 20 input bytes give 32 output bytes and 16
        // give 32.
        byte[] encryptResultBytes = cipher.doFinal(encryptByte);

        return encryptResultBytes;
    }
    /**
     * AES解密
     * @param encryptByte 密文byte数组
     * @param keyBytes 密钥byte数组
     * @return 返回解密后的byte数组
     * @throws Exception
     */
    public static byte[] decryptByAES(byte[] encryptByte, byte[] keyBytes) throws Exception{
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AES_TYPE);

        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(IV_PARAMETER.getBytes()));
        // A key or IV that differs from the one used to encrypt usually fails the padding check
        // here and throws.
        byte[] decryptBytes = cipher.doFinal(encryptByte);
        return decryptBytes;
    }

    /**
     * AES加密
     * @param encryptByte 需要加密的byte数组
     * @param keyBytes 密钥byte数组
     * @param ivBytes 向量byte数组
     * @return 返回加密后的byte数组
     * @throws Exception
     */
    public static byte[] encryptByAES(byte[] encryptByte, byte[] keyBytes, byte[] ivBytes) throws Exception{
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AES_TYPE);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // The IV must be exactly 16 bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
        byte[] encryptResultBytes = cipher.doFinal(encryptByte);

        return encryptResultBytes;
    }

    public static byte[] encryptByAES(String encryptString, String keyString, String ivString) throws Exception{
        // All three strings are encoded with the platform default charset, so the decrypting side
        // must use the same bytes.
        byte[] encryptByte = encryptString.getBytes();
        byte[] keyBytes = keyString.getBytes();
        byte[] ivBytes = ivString.getBytes();
        return encryptByAES(encryptByte, keyBytes, ivBytes);
    }

    /**
     * AES解密
     * @param encryptByte 密文byte数组
     * @param keyBytes 密钥byte数组
     * @param ivBytes 向量byte数组
     * @return 返回解密后的byte数组
     * @throws Exception
     */
    public static byte[] decryptByAES(byte[] encryptByte, byte[] keyBytes, byte[] ivBytes) throws Exception{
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AES_TYPE);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
        byte[] decryptBytes = cipher.doFinal(encryptByte);
        return decryptBytes;
    }
}
