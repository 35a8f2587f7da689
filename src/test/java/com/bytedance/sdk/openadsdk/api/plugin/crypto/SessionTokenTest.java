/*
 * Checks the token format produced by SessionToken.encrypt, the id helpers, and HexEncoder's
 * lower-case output and range checks.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionTokenTest {

    @Test
    public void tokenCarriesVersionKeySourceAndIv() {
        String token = SessionToken.encrypt("{\"a\":1}");

        assertTrue(token.startsWith("3"));
        // The 48 characters after the leading 3 are lower-case hex, which is 24 bytes' worth.
        assertTrue(token.substring(1, 49).matches("[0-9a-f]{48}"));
        // Empty input gives an empty token.
        assertEquals("", SessionToken.encrypt(""));
    }

    @Test
    public void keyIsTheLongIdWithItsHalvesSwapped() {
        assertEquals("89abcdef01234567", SessionToken.rotateHalves("0123456789abcdef", 16));
        // A string shorter than the given length gives null.
        assertNull(SessionToken.rotateHalves("0123", 16));
        assertEquals(32, SessionToken.generateLongId().length());
        assertEquals(16, SessionToken.generateShortId().length());
    }

    @Test
    public void hexEncodesEachByteAsTwoLowerCaseDigits() {
        assertEquals("00ff7f10", HexEncoder.toHex(new byte[]{0, (byte) 0xff, 0x7f, 0x10}));
        // The extra arguments are an offset and a count: offset 1 with count 2 takes 0xff and
        // 0x7f.
        assertEquals("ff7f", HexEncoder.toHex(new byte[]{0, (byte) 0xff, 0x7f, 0x10}, 1, 2));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void hexRejectsARangeOutsideTheData() {
        // Offset 1 with count 2 would need index 2 of a two-byte array.
        HexEncoder.toHex(new byte[2], 1, 2);
    }
}
