/*
 * Hashes bytes with MD5 and renders bytes as lowercase hex; md5Hex chains md5 into toHex, falling
 * back to a fixed string when md5 returns null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
	public static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i=0; i<b.length; i++) {
			// Masking before the unsigned shift keeps the index within 0 to 15 for negative bytes:
			// byte 0xAB (-85) gives 0xA0, then 10, so 'a'.
			sb.append(hexDigits[(b[i]&0xf0)>>>4]);
			sb.append(hexDigits[b[i]&0x0f]);
		}
		return sb.toString();
	}

	public static String md5Hex(final byte[] data) {
		byte[] digest = md5(data);
		if (digest != null) {
			return toHex(digest);
		} else {
			return "0000000000000000";
		}
	}

	public static byte[] md5(final byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			md5Digest.update(data);
			return md5Digest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
