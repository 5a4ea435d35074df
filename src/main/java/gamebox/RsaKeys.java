/*
 * Builds an RSA public key from a hex modulus with the fixed exponent 65537, returning null
 * instead of throwing on any error.
 */
package gamebox;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

public final class RsaKeys {
   public static PublicKey parsePublicKey(String hexKey) {
      try {
         // Radix 16 reads the string as unsigned hex, and a non-hex character throws an exception
         // that is caught below.
         BigInteger modulus = new BigInteger(hexKey, 16);
         BigInteger publicExponent = BigInteger.valueOf(65537L);
         RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);

         return KeyFactory.getInstance("RSA").generatePublic(publicKeySpec);
      } catch (Exception ignored) {
         return null;
      }
   }
}
