/*
 * Hex-encodes MD5 digests of strings, byte arrays and files, gzips strings into Latin-1 text, and
 * encrypts or decrypts bytes with AES in CBC mode with PKCS5 padding. The string overloads of the
 * AES methods turn content, key and IV into bytes with the platform default charset and delegate
 * to the byte overloads. The hash methods catch their errors and return an empty string or null,
 * while the compression and AES methods let exceptions reach the caller.
 */
package com.baidu.iov.aiapps.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密、MD5和压缩相关工具类
 */
public class CryptoUtils {

    private static String AES_TYPE = "AES";
    private static String AES_MODE = "AES/CBC/PKCS5Padding";
    /**
     * Indexed by a 4-bit nibble value from 0 to 15, giving uppercase hex digits.
     */
    private static final char[] HEX_REFER_CHARS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    /**
     * Hashes the UTF-8 bytes of the string; any exception, including one from a null argument,
     * leaves the empty string, and success gives 32 lowercase hex characters.
     */
    public static String toMd5(String str) {
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            s = byteArrayToHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s.toLowerCase();
    }

    public static String toMd5(byte[] str) {
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str);
            s = byteArrayToHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s.toLowerCase();
    }

    /**
     * 获取MD5校验和
     *
     * @param filePath 文件路径
     * @return String
     */
    public static String getFileMD5(final String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            // Directories, missing paths and other non-regular files give null before any stream
            // is opened.
            if (!file.isFile()) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            // The file is read in 1 KB chunks, so it is never loaded whole; only the first len
            // bytes of each read go into the digest.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return byteArrayToHex(md.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * byte[] to hex
     *
     * @param md 字节数组
     * @return 16进制
     */
    public static String byteArrayToHex(final byte[] md) {
        int j = md.length;
        char[] str = new char[j * 2];
        int k = 0;
        // The shift happens before the mask because >>> binds tighter than &; the mask drops the
        // sign-extended bits, e.g. byte 0xAB (-85) widens to 0xFFFFFFAB, shifts to 0x0FFFFFFA and
        // masks to 0xA, while the low nibble gives 0xB, yielding "AB".
        for (byte byte0 : md) {
            str[k++] = HEX_REFER_CHARS[byte0 >>> 4 & 0x0f];
            str[k++] = HEX_REFER_CHARS[byte0 & 0x0f];
        }
        return new String(str);
    }

    /**
     * 压缩
     *
     * @param str str
     * @return String
     * @throws IOException IOException
     */
    public static String compress(final String str) throws IOException {
        // Null and empty input are returned unchanged, so no gzip header is produced for them.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // Closing writes the remaining compressed data and the gzip trailer, so out holds the
        // complete gzip bytes only after this call.
        gzip.close();
        // ISO-8859-1 maps each byte to one char of the same value, so the returned string carries
        // the gzip bytes one to one.
        return out.toString("ISO-8859-1");
    }

    /**
     * byte[]转换成16进制字符串
     *
     * @param b byte[]
     * @return 16进制字符串
     */
    private static String toHex(final byte[] b) {
        if (b == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * b.length);

        for (int i = 0; i < b.length; i++) {
            // The signed shift >> is masked to the four nibble bits, so negative bytes still give
            // two valid hex digits.
            result.append("0123456789ABCDEF".charAt((b[i] >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(b[i] & 0x0f));
        }

        return result.toString();
    }


    /**
     * 加密
     *
     * @param content 需要加密的字符串
     * @param aeskey  密匙
     * @param iv      向量
     * @return 加密后的结果
     * @throws Exception 异常
     */
    public static byte[] encryptByAES(final String content,
                                      final String aeskey,
                                      final String iv) throws Exception {
        return encryptByAES(content.getBytes(), aeskey.getBytes(),
                iv.getBytes());
    }

    /**
     * 加密
     *
     * @param rawBytes 原数据
     * @param key      密匙
     * @param iv       向量
     * @return 加密后的结果
     * @throws Exception 异常
     */
    public static byte[] encryptByAES(final byte[] rawBytes,
                                      final byte[] key,
                                      final byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, AES_TYPE);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, otherwise init throws; PKCS5
        // padding rounds the output up to the next multiple of 16, e.g. 20 input bytes give 32 and
        // exactly 16 also give 32.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return cipher.doFinal(rawBytes);

    }

    /**
     * 解密
     *
     * @param content 需要解密的字符串
     * @param aeskey  密匙
     * @param iv      向量
     * @return 解密后的结果
     * @throws Exception 异常
     */
    public static byte[] decryptByAES(final String content,
                                      final String aeskey,
                                      final String iv) throws Exception {
        return decryptByAES(content.getBytes(), aeskey.getBytes(), iv.getBytes());
    }

    /**
     * 解密
     *
     * @param encrypted 加密后的内容
     * @param key       密匙
     * @param iv        向量
     * @return 解密后的结果
     * @throws Exception 异常
     */
    public static byte[] decryptByAES(final byte[] encrypted,
                                      final byte[] key,
                                      final byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, AES_TYPE);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        // doFinal throws when the input length is not a multiple of 16 or the padding in the last
        // block does not check out, as happens with a wrong key or IV.
        byte[] output = cipher.doFinal(encrypted);
        return output;
    }

}
