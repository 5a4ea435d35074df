/*
 * Holds an AES encrypt cipher and a decrypt cipher keyed with the session key that the key
 * exchange sends to the peer. encrypt and decrypt each treat their input as one whole message and
 * return null on failure.
 */
package com.baidu.carlife.core.connect.pairing;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private Cipher encryptCipher;
	private Cipher decryptCipher;


	public AesCipher() {
		init();
	}

	private void init() {

		// Sixteen alphanumeric characters give 16 bytes, which is a 128-bit AES key.
		SecretKeySpec key = new SecretKeySpec(SessionKey.getInstance().getKey().getBytes(), "AES");
		
		try {
			encryptCipher = javax.crypto.Cipher.getInstance("AES");
			decryptCipher = javax.crypto.Cipher.getInstance("AES");
			
			encryptCipher.init(Cipher.ENCRYPT_MODE, key);
			decryptCipher.init(Cipher.DECRYPT_MODE, key);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public byte[] encrypt(byte[] buffer, int len) {
		
		if (encryptCipher == null) {
			return null;
		}
		try {
			// doFinal handles buffer[0, len) in one call and then resets the cipher, so it can be
			// reused.
			return encryptCipher.doFinal(buffer, 0, len);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return null;

	}

	public byte[] decrypt(byte[] buffer, int len) {

		if (decryptCipher == null) {
			return null;
		}
		
		try {
			return decryptCipher.doFinal(buffer, 0, len);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
