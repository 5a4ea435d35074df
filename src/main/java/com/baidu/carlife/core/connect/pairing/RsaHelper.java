/*
 * Turns the peer's Base64 X.509 RSA public key into a PublicKey, and encrypts a string with such a
 * key to Base64 text. Both methods return null when the key factory or the cipher fails.
 */
package com.baidu.carlife.core.connect.pairing;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaHelper {

	public PublicKey getPublicKey(String base64Text) {
		byte[] keyBytes = android.util.Base64.decode(base64Text, android.util.Base64.NO_WRAP);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		PublicKey pubKey = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			pubKey = keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pubKey;
	}

	public String encrypt(String text, PublicKey key) {
		
		String encryptedBase64 = null;
		try {
			Cipher cipher = Cipher.getInstance(SessionKey.RSA_TRANSFORMATION);  
			cipher.init(Cipher.ENCRYPT_MODE, key);
			
			// The text is encoded as UTF-8 and must fit in one RSA block under PKCS#1 padding; a
			// 16-character session key does.
			cipher.update(text.getBytes("UTF-8"));
			
			byte[] encryptedBytes = cipher.doFinal();
			
			encryptedBase64 = Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedBase64;
	}
}
