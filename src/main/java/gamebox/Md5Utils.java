package gamebox;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @description Use an MD5 digest algorithm.
 */
public final class Md5Utils {

	/**
	 * Computes String md5 value.
	 *
	 * @param bytes the bytes to digest.
	 * @return The upper-case hex String of the digest.
	 */
	public static String md5(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(bytes);
			byte[] result = md.digest();
			StringBuilder stringBuffer = new StringBuilder();
			for (byte b : result) {
				// Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as "FF".
				int number = (b & 0xff);
				String str = Integer.toHexString(number).toUpperCase();
				// Pads single hex digits so every byte gives two characters and the digest is
				// always 32 characters.
				if (str.length() == 1) {
					stringBuffer.append("0");
				}
				stringBuffer.append(str);
				stringBuffer.append("");
			}
			return stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required algorithm on every Java platform, so this is not expected in
			// practice.
			throw new RuntimeException(e);
		}
	}
}
