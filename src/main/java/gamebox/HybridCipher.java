/*
 * Encrypts text with a random 16-byte AES key and wraps that key with RSA PKCS1 under a modulus
 * parsed by RsaKeys. It packs the header, the wrapped key, two lengths and the AES data into one
 * Base64 string, and decryptWithPublicKey unpacks the same layout. Both directions use the fixed
 * IV in zeroIv. Every exception is swallowed, and the result is then an empty string.
 */
package gamebox;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;

public final class HybridCipher {
   private static String charsetName = "ISO-8859-1";
   private static byte[] zeroIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

   // Layout: header (2) + RSA-encrypted AES key (128) + two big-endian shorts (4) + AES data
   public static String decryptWithPublicKey(String encrypt, String publicKey) {
      try {
         if (!TextUtils.isEmpty(encrypt)) {
            byte[] encryptByte = Base64.decode(encrypt, Base64.DEFAULT);
            // The input must be longer than the 2-byte header plus the 128 bytes this layout gives
            // the wrapped key.
            if (encryptByte.length > 16 * 8 + 2) {
               byte[] header = copyRange(encryptByte, 0, 2);
               if (Arrays.equals(RsaHeader.header, header)) {
                  byte[] encAesKey = copyRange(encryptByte, 2, 128);
                  PublicKey key = RsaKeys.parsePublicKey(publicKey);
                  Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

                  cipher.init(Cipher.DECRYPT_MODE, key);
                  byte[] aeskey = cipher.doFinal(encAesKey);
                  byte[] spec = copyRange(encryptByte, 2 + 128, 4);
                  short[] lengths = new short[spec.length >> 1];
                  for (int i = 0; i < lengths.length; i++) {
                     // Rebuilds each big-endian short, and masking the low byte stops sign
                     // extension. For example, bytes 0x01, 0x90 give 400.
                     lengths[i] = (short) ((spec[i * 2] << 8) | (spec[i * 2 + 1] & 0xFF));
                  }
                  byte[] aesData = copyRange(encryptByte, 2 + 128 + 4, lengths[0]);
                  String decryptedStr = new String(AesCipher.decryptAes(aeskey, zeroIv, aesData));
                  // lengths[1] holds the original text's char count. A mismatch discards the
                  // result and falls through to the empty string.
                  if (decryptedStr.length() == lengths[1]) {
                     return decryptedStr;
                  }
               }
            }
         }
      } catch (Exception ignored) {
      }

      return "";
   }

   private static byte[] copyRange(byte[] original, int from, int length) {
      // A length past the end is cut to what remains. For example, from 130 with length 4 on a
      // 132-byte array copies 2 bytes.
      length = original.length >= from + length ? length : (original.length - from);
      byte[] copy = new byte[length];

      System.arraycopy(original, from, copy, 0, length);
      return copy;
   }

   public static String encryptWithPublicKey(String originalText, String publicKey) {
      ByteBuffer result = null;
      try {
         byte[] aesKey = new byte[16];
         new SecureRandom().nextBytes(aesKey);

         // getBytes() and the new String in decryption both use the platform charset, so both
         // sides must share it.
         byte[] encryptedText = AesCipher.encryptAes(aesKey, zeroIv, originalText.getBytes());
         PublicKey key = RsaKeys.parsePublicKey(publicKey);

         Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
         cipher.init(Cipher.ENCRYPT_MODE, key);
         byte[] encryptAesKey = cipher.doFinal(aesKey);

         // The size is exact: a 128-byte wrapped key and 48 bytes of AES data give 2+128+4+48 =
         // 182 bytes.
         result = ByteBuffer.allocate(2 + encryptAesKey.length + 4 + encryptedText.length);
         result.put(RsaHeader.header);
         result.put(encryptAesKey);
         // Stores the AES data length and then the text's char count, the order in which
         // decryptWithPublicKey reads them.
         result.put(packShorts(new short[]{(short) encryptedText.length, (short) originalText.length()}));
         result.put(encryptedText);
         if (result.hasArray())
            return Base64.encodeToString(result.array(), Base64.DEFAULT);

      } catch (Exception ignored) {
         return "";
      } finally {
         if (result != null) {
            ((Buffer) result).clear();
         }
      }

      return "";
   }

   /**
    * Writes each short high byte first, so 400 becomes 0x01, 0x90.
    */
   private static byte[] packShorts(short[] shorts) {
      byte[] bytes = new byte[shorts.length * 2];
      for (int i = 0; i < shorts.length; i++) {
         bytes[i * 2 + 0] = (byte) (shorts[i] >> 8);
         bytes[i * 2 + 1] = (byte) (shorts[i] >> 0);
      }
      return bytes;
   }
}
