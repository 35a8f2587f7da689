/*
 * Builds a small Android binary XML document by hand, then runs ResourceDataPatcher.patch over it
 * with a remapper that changes only 0x7f010001, to 0x7f030001. The patch works on the array in
 * place, so the same bytes are wrapped again and read back at fixed offsets.
 */
package com.bytedance.pangle.res.arsc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ResourceDataPatcherTest {

    // Binary XML: one element with two attributes (resource map 0x7f010001, 0x7f010002); the first one's value references 0x7f010001.
    private static byte[] layout() {
        ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        // The document size is zero for now and is written at offset 4 once the end is known,
        // which is 152 here.
        b.putInt(0x00080003).putInt(0);
        b.putShort((short) 1).putShort((short) 28).putInt(28).put(new byte[20]);
        b.putInt(0x00080180).putInt(16).putInt(0x7f010001).putInt(0x7f010002);
        // The start element begins at offset 52, and its 16-byte header plus 20 bytes of fields
        // put the attributes at 52 + 36 = 88, so two 20-byte attributes make the chunk 76 bytes.
        b.putInt(0x00100102).putInt(36 + 40).putInt(1).putInt(-1);
        b.putInt(-1).putInt(0).putShort((short) 20).putShort((short) 20).putInt(2).putInt(0);
        b.putInt(-1).putInt(0).putInt(-1).putInt(0x01000008).putInt(0x7f010001);
        b.putInt(-1).putInt(1).putInt(-1).putInt(0x10000008).putInt(7);
        b.putInt(0x00100103).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0);
        int end = b.position();
        b.putInt(4, end);
        byte[] data = new byte[end];
        b.rewind();
        b.get(data);
        return data;
    }

    @Test
    public void idsAreRemappedAndAttributesKeptInIdOrder() throws Exception {
        byte[] data = layout();

        ResourceDataPatcher.patch(data, new ResIdRemapper() {
            @Override
            public int remap(int id) {
                return id == 0x7f010001 ? 0x7f030001 : id;
            }

            @Override
            public boolean accept(String entryName) {
                return true;
            }
        });

        ByteBuffer patched = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0x7f030001, patched.getInt(44));
        assertEquals(0x7f010002, patched.getInt(48));
        int attributes = 52 + 36;
        // After the remap, name 1 has 0x7f010002 and name 0 has 0x7f030001, so the attributes swap
        // places: name 1 with value 7 moves to offset 88 and name 0 with the remapped reference
        // moves to 108. The resource map at 44 and 48 keeps its order.
        assertEquals(1, patched.getInt(attributes + 4));
        assertEquals(7, patched.getInt(attributes + 16));
        assertEquals(0, patched.getInt(attributes + 24));
        assertEquals(0x7f030001, patched.getInt(attributes + 36));
    }
}
