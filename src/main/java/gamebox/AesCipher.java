/*
 * Wraps AES in CBC mode with PKCS5 padding to encrypt and decrypt byte arrays with a key and IV
 * supplied by the caller, rethrowing every failure as an unchecked SecurityException.
 */
package gamebox;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
   public static byte[] encryptAes(byte[] aesKey, byte[] initialVector, byte[] data) {
      try {
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
         cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(initialVector));
         return cipher.doFinal(data);
      } catch (Exception e) {
         throw new SecurityException(e);
      }
   }

   public static byte[] decryptAes(byte[] aesKey, byte[] initialVector, byte[] data) {
      try {
         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(initialVector));
         return cipher.doFinal(data);
      } catch (Exception e) {
         throw new SecurityException(e);
      }
   }
}
