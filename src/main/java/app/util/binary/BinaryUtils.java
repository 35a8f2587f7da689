/*
 * Static byte helpers: an empty-array check and a little-endian short reader.
 */
package app.util.binary;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryUtils {
	public static final byte[] EMPTY = {};

	/**
	 * True only for a zero-length array.
	 */
	public static boolean isEmptyBytes(byte[] data) {
		if (data.length != EMPTY.length) {
			return false;
		}

		for (int i = 0; i < EMPTY.length; i++) {
			if (data[i] != EMPTY[i]) {
				return false;
			}
		}

		return true;
	}

	public static short readShort(DataInput input) throws IOException {
		byte[] bytes = new byte[2];
		input.readFully(bytes);
		// Low byte first, so bytes 0x34, 0x12 yield 0x1234.
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
	}
}
