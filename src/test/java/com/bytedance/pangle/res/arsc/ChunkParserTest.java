/*
 * Builds a small little-endian resources.arsc table in memory: one package holding a type spec, a
 * type with a plain entry and a style entry, where four values reference oldId. ChunkParser is
 * expected to call remap once for each reference and write the new ids back into the same array.
 * Changing the first byte makes the file no longer a resource table, which is expected to throw.
 */
package com.bytedance.pangle.res.arsc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ChunkParserTest {

    private static void stringPool(ByteBuffer b) {
        // An empty string pool: type 1, 28-byte header, total size 28, with the 20 bytes of counts
        // and offsets all zero.
        b.putShort((short) 1).putShort((short) 28).putInt(28).put(new byte[20]);
    }

    // A resources.arsc with one package, one type, an entry whose value references oldId and a style built on it.
    private static byte[] table(int oldId) {
        ByteBuffer b = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        // Table header: type 2, 12-byte header, size left at 0 and patched at the end, one
        // package.
        b.putShort((short) 2).putShort((short) 12).putInt(0).putInt(1);
        stringPool(b);
        int pkg = b.position();
        // Package header: type 0x200, 288 bytes (8 + id 4 + name 256 + five offsets 20), id 0x7f,
        // size patched at the end.
        b.putShort((short) 0x200).putShort((short) 288).putInt(0).putInt(0x7f).put(new byte[256]);
        b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
        // A type-string pool and a key-string pool follow the package header.
        stringPool(b);
        stringPool(b);
        // Type spec: 16-byte header plus two 4-byte flags for type 1 with 2 entries, 24 bytes in
        // all.
        b.putShort((short) 0x202).putShort((short) 16).putInt(24).put((byte) 1).put((byte) 0).putShort((short) 0).putInt(2).putInt(0).putInt(0);
        // Type chunk: 48-byte header (20 fixed + 28-byte config), 100 bytes in all, 2 entries
        // starting at 56 = 48 + two 4-byte offsets.
        b.putShort((short) 0x201).putShort((short) 48).putInt(100).put((byte) 1).put((byte) 0).putShort((short) 0).putInt(2).putInt(56);
        b.putInt(28).put(new byte[24]);
        // Entry offsets from the entries start: the plain entry at 0 and the style entry at 16.
        b.putInt(0).putInt(16);
        // The plain entry: 8-byte header with no flags and key 0, then a value of type 1
        // (reference) holding oldId.
        b.putShort((short) 8).putShort((short) 0).putInt(0);
        b.putShort((short) 8).put((byte) 0).put((byte) 1).putInt(oldId);
        // a style: parent oldId, one item named oldId whose value references oldId
        b.putShort((short) 16).putShort((short) 1).putInt(1).putInt(oldId).putInt(1);
        b.putInt(oldId).putShort((short) 8).put((byte) 0).put((byte) 1).putInt(oldId);
        int end = b.position();
        // The table and package sizes are only known now, so both are patched at their size
        // fields.
        b.putInt(4, end);
        b.putInt(pkg + 4, end - pkg);
        byte[] data = new byte[end];
        b.rewind();
        b.get(data);
        return data;
    }

    @Test
    public void referenceValuesAreRewrittenWithTheHostIds() throws Exception {
        byte[] data = table(0x7f010001);
        final List<Integer> seen = new ArrayList<>();

        new ChunkParser(data, new ReferenceListener() {
            @Override
            public int remap(int id) {
                seen.add(id);
                return id == 0x7f010001 ? 0x7f020005 : id;
            }
        }).parse();

        ByteBuffer patched = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The four references from the end: the plain value at end-32, the style parent at end-20,
        // the item name at end-12 and its value at end-4.
        for (int at : new int[]{data.length - 32, data.length - 20, data.length - 12, data.length - 4}) {
            assertEquals(0x7f020005, patched.getInt(at));
        }
        assertEquals(4, seen.size());
    }

    @Test(expected = RuntimeException.class)
    public void aFileThatIsNotAResourceTableIsRefused() throws Exception {
        byte[] data = table(0x7f010001);
        // Makes the first chunk's type 3 instead of the table type 2.
        data[0] = 3;
        new ChunkParser(data, null).parse();
    }
}
