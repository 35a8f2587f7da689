package app.asset.loader;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

import java.security.MessageDigest;

/**
 * Utility for various digest-related algorithms.
 */
public final class DigestUtils {
	private static final int HIGH_BYTES_MASK = -256;
	private static final int HEX_TAIL_START = 6;
	private static final int LOW_BYTE_MASK = 255;

	/** Lookup table indexed by the high and low nibble of a byte. */
	private static final String[] NIBBLE_TABLE = new String[] {
			StringDecoder.decodeString(new byte[] {}, 54),
			NativeStringDecoder.decodeString(new byte[] {}, 91),
			StringDecoder.decodeString(new byte[] {}, 30),
			StringDecoder.decodeString(new byte[] {}, 218),
			NativeStringDecoder.decodeString(new byte[] {}, 239),
			NativeStringDecoder.decodeString(new byte[] {}, 49),
			NativeStringDecoder.decodeString(new byte[] {}, 26),
			NativeStringDecoder.decodeString(new byte[] {}, 32),
			StringDecoder.decodeString(new byte[] {}, 102),
			NativeStringDecoder.decodeString(new byte[] {}, 72),
			NativeStringDecoder.decodeString(new byte[] {}, 244),
			StringDecoder.decodeString(new byte[] {}, 26),
			NativeStringDecoder.decodeString(new byte[] {}, 41),
			NativeStringDecoder.decodeString(new byte[] {}, 45),
			StringDecoder.decodeString(new byte[] {}, 31),
			StringDecoder.decodeString(new byte[] {}, 188)
	};

	private DigestUtils() {
	}

	/**
	 * Maps one byte of a digest to the table entries of its two nibbles.
	 *
	 * @param bytes the raw byte from the digest.
	 * @return the formatted byte.
	 */
	private static String encodeByte(byte bytes) {
		int n = bytes;

		if (n < 0) {
			n = n + 256;
		}

		int d1 = n / 16;
		int d2 = n % 16;

		return NIBBLE_TABLE[d1] + NIBBLE_TABLE[d2];
	}

	/**
	 * Hashes a string and returns the digest as lowercase hexadecimal, or an empty string on failure.
	 *
	 * @param data The string to compute the hash of.
	 * @return the hashed String.
	 */
	public static String hexDigest(String data) {
		try {
			MessageDigest md;
			byte[] array = {(byte) 157, (byte) 217, (byte) 238};
			md = MessageDigest.getInstance(NativeStringDecoder.decodeString(array, 202));
			byte[] hash;
			md.update(data.getBytes());
			hash = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(Integer.toHexString(0xffffff00 | b).substring(6));
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Hashes a string and formats the digest through the nibble table. If hashing fails,
	 * a copy of the input is returned.
	 *
	 * @param data Data to digest
	 * @return the formatted digest
	 */
	public static String tableDigest(String data) {
		String ret = null;
		try {
			ret = new String(data);
			MessageDigest md = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[] {}, 89));

			byte[] digest = md.digest(ret.getBytes());
			ret = encodeBytes(digest);
		} catch (Exception ex) {
		}
		return ret;
	}

	private static String encodeBytes(byte[] bytes) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			result.append(encodeByte(bytes[i]));
		}
		return result.toString();
	}

	/**
	 * SHA-1 of a string as lowercase hexadecimal (the image disk cache names its files so).
	 *
	 * @param data The string to compute the hash of.
	 * @return the hashed String.
	 */
	public static String sha1(String data) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("SHA-1").digest(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : hash) {
			sb.append(Integer.toHexString(0xffffff00 | b).substring(6));
		}
		return sb.toString();
	}
}
