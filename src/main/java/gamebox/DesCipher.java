/*
 * Offers static helpers that hex-format a file's digest or a byte array, plus an instance that
 * holds a DES encrypt cipher and a DES decrypt cipher. Both ciphers are initialised in the
 * constructor with one key built from the first 8 bytes of a string. `fileDigest` reads the file
 * through a `DigestInputStream`, so reading alone updates the digest. Any failure it catches is
 * printed and turned into an empty string.
 */
package gamebox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
    public static String fileDigest(File file, String algorithm) {
        StringBuilder sb;
        MessageDigest messageDigest;
        byte[] buffer;
        DigestInputStream dis = null;
        FileInputStream fis = null;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            fis = new FileInputStream(file);
            dis = new DigestInputStream(fis, messageDigest);
            buffer = new byte[1024];
            // The loop body is empty because each read already feeds the digest. The loop stops
            // when `read` returns -1 at end of file.
            while (dis.read(buffer) > 0) {
            }
            byte[] bytes = dis.getMessageDigest().digest();
            sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking gives 0..255. Values below 16 get a leading zero so every byte yields
                // two hex digits, e.g. 10 becomes "0a".
                int val = b & 255;
                if (val < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
            return "";
        } finally {
            // Closes both the wrapper and the file stream. A failed close is only printed and does
            // not change the returned value.
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    public static String bytesToHex(byte[] data) {
        int bit;
        int i = 0;
        int len = data.length;
        StringBuffer buffer = new StringBuffer(len * 2);
        while (i < len) {
            bit = data[i];
            // Adding 256 maps a negative byte to its unsigned value, e.g. -1 becomes 255 and
            // prints as "ff".
            while (bit < 0) {
                bit += 256;
            }
            if (bit < 16) {
                buffer.append("0");
            }
            buffer.append(Integer.toString(bit, 16));
            i++;
        }
        return buffer.toString();
    }

    // DES keys are 8 bytes; shorter input is zero-padded, longer input is cut off
    private static Key toDesKey(byte[] keyBuffer) {
        byte[] buf = new byte[8];
        // Copies up to the shorter of the input length and 8, leaving any remaining slots zero.
        for (int i = 0; i < keyBuffer.length && i < 8; i++) {
            buf[i] = keyBuffer[i];
        }
        return new SecretKeySpec(buf, "DES");
    }

    private DesCipher(String rawKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Registers the provider that supplies MD5. `addProvider` leaves the list unchanged if
        // that provider is already installed.
        Security.addProvider(MessageDigest.getInstance("MD5").getProvider());
        // `getBytes` uses the platform default charset, so the key bytes depend on it for
        // non-ASCII text.
        Key key = toDesKey(rawKey.getBytes());
        this.encryptCipher = Cipher.getInstance("DES");
        // Mode 1 is `Cipher.ENCRYPT_MODE`, and mode 2 below is `DECRYPT_MODE`. Both ciphers share
        // the same key.
        this.encryptCipher.init(1, key);
        this.decryptCipher = Cipher.getInstance("DES");
        this.decryptCipher.init(2, key);
    }

    public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this(defaultKey);
    }
    private static String defaultKey = "DES_KEY_PLACEHOLDER";
    public Cipher encryptCipher = null;
    private Cipher decryptCipher = null;
}
