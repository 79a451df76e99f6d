/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws.
 */
package info.obreren.yycamera.utils;

import java.security.MessageDigest;

public class Md5Utils {

	private static final String TAG = Md5Utils.class.getName();
	
	/**
	 * 根据url计算md5字符串
	 */
	public static final String md5Hex(final String source) {
		final char[] HEXDIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes uses the platform default charset, so the digest of non-ASCII text depends
			// on that charset.
			final byte[] strTemp = source.getBytes();
			final MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			final byte[] md = mdTemp.digest();
			final int j = md.length;
			final char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				final byte byte0 = md[i];
				// The high nibble comes first: >>> 4 followed by & 0xf strips the sign extension,
				// so byte 0xA3 gives 'a' then '3'.
				str[k++] = HEXDIGITS[byte0 >>> 4 & 0xf];
				str[k++] = HEXDIGITS[byte0 & 0xf];
			}
			return new String(str);
		} catch (final Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "根据url计算md5字符串失败", e);
			return null;
		}
	}
}
