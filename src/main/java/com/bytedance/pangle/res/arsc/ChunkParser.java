/*
 * Walks a binary resource table held in a byte array and passes each reference value it finds to
 * ResUtils.remap, along with the shared array and the listener; every other field is read and
 * dropped. parse drives the walk: a top chunk of type 2, then for each package a chunk of type 512
 * followed by runs of 514 and 515 chunks. All reads go through one DataReader over a
 * CountingInputStream, so the counter's position is the byte offset into data. Each parsing method
 * expects its header already read into currentHeader and returns with the next header read for its
 * caller.
 */
package com.bytedance.pangle.res.arsc;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.logging.Logger;

import stringcrypt.runtime.decode.text.core.StringDecoder;

public class ChunkParser {
    private static final Logger logger = Logger.getLogger(ChunkParser.class.getName());
    private final CountingInputStream counter;
    /**
     * The last header read; expectChunkType and the dispatch loops inspect it, so readHeader must
     * run before each check.
     */
    private ChunkHeader currentHeader;
    private final byte[] data;
    private final DataReader reader;
    private final ReferenceListener listener;

    public ChunkParser(byte[] bytes, ReferenceListener referenceListener) {
        this.counter = new CountingInputStream(new ByteArrayInputStream(bytes));
        this.reader = new DataReader(new DataSource(this.counter));
        this.data = bytes;
        this.listener = referenceListener;
    }

    // Chunk type, header size and total size, plus the stream offset the chunk starts at.
    public static final class ChunkHeader {
        public final short type;
        public final int headerSize;
        public final int size;
        public final int offset;
        public final int end;

        private ChunkHeader(short type, int headerSize, int size, int offset) {
            this.type = type;
            this.headerSize = headerSize;
            this.size = size;
            this.offset = offset;
            this.end = offset + size;
        }

        /**
         * The start offset is captured before reading, so end = offset + size points just past the
         * chunk; for example, a chunk at 1000 with size 200 ends at 1200.
         */
        public static ChunkHeader read(DataReader dataReader, CountingInputStream countingInputStream) throws IOException {
            int start = countingInputStream.getPositionAsInt();
            short chunkType;
            try {
                chunkType = dataReader.readShort();
            } catch (EOFException endOfStream) {
                // End of stream at the type field yields type -1, which matches no chunk type and
                // so ends each while loop that tests the type.
                return new ChunkHeader((short) -1, 0, 0, countingInputStream.getPositionAsInt());
            }
            return new ChunkHeader(chunkType, dataReader.readShort(), dataReader.readInt(), start);
        }
    }

    /**
     * Reads a fixed-width field of length bytes, keeping characters up to the first zero byte and
     * skipping the rest; for length 4 and bytes 'e', 'n', 0, 0 it reads three bytes, returns "en"
     * and skips one.
     */
    private String readString(int length) throws IOException {
        StringBuilder stringBuilder = new StringBuilder(16);
        int remaining = length - 1;
        while (length != 0) {
            short ch = (short) this.reader.readByte();
            if (ch == 0) break;
            stringBuilder.append((char) ch);
            length = remaining;
            remaining = length - 1;
        }
        this.reader.skipBytes(remaining);
        return stringBuilder.toString();
    }

    /**
     * The current header must be type 515: it reads a count, skips a 4-byte value and a 256-byte
     * field for each entry, then parses groups while the next header is 513.
     */
    private void parseResourceTable() throws IOException {
        expectChunkType(515);
        int count = this.reader.readInt();
        for (int i = 0; i < count; i++) {
            this.reader.readInt();
            this.reader.skipBytes(256);
        }
        while (this.readHeader().type == 513) {
            this.parseTypeGroup();
        }
    }

    /**
     * Starts on a 514 header and skips it along with any 514 chunks right after it, then parses
     * each following 513 chunk; it returns with the first header of any other type in
     * currentHeader.
     */
    private void parseTypeGroup() throws IOException {
        this.skipTypeSpec();
        short chunkType = this.readHeader().type;
        while (chunkType == 514) {
            this.skipTypeSpec();
            chunkType = this.readHeader().type;
        }
        while (chunkType == 513) {
            this.parseTypeEntry();
            // Bytes left unread inside a 513 chunk are logged and skipped, so the next header is
            // read at the chunk end; for example, end 1200 with position 1180 skips 20.
            if (this.counter.getPositionAsInt() < this.currentHeader.end) {
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[0], 16));
                stringBuilder.append(this.currentHeader.end - this.counter.getPositionAsInt());
                stringBuilder.append(StringDecoder.decode(new byte[0], 206));
                logger.warning(stringBuilder.toString());
                this.counter.skip(this.currentHeader.end - this.counter.getPositionAsInt());
            }
            chunkType = this.readHeader().type;
        }
    }

    /**
     * Skips a 514 body: an id byte, 3 bytes, a count, then count 4-byte values; a count of 10
     * skips 40 bytes.
     */
    private void skipTypeSpec() throws IOException {
        this.expectChunkType(514);
        this.reader.readUnsignedByte();
        this.reader.skipBytes(3);
        int entryCount = this.reader.readInt();
        this.reader.skipBytes(entryCount * 4);
    }

    private void parseTypeEntry() throws IOException {
        this.expectChunkType(513);
        this.reader.readUnsignedByte();
        this.reader.readByte();
        this.reader.skipBytes(2);
        int entryCount = this.reader.readInt();
        int entriesStart = this.reader.readInt();
        // Checks that the offset array fits in the bytes left; the long multiply keeps a large
        // count from overflowing to a negative size.
        this.ensureAvailable(entryCount * 4L);
        this.parseConfig();
        // entriesStart is relative to the chunk and the offset array ends where entries begin, so
        // the array should start at offset + entriesStart - 4*count; for example, 1000 + 84 - 20 =
        // 1064, and a position of 1060 is logged and 4 bytes are skipped.
        entriesStart = this.currentHeader.offset + entriesStart - entryCount * 4;
        if (entriesStart != this.counter.getPositionAsInt()) {
            StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 6));
            stringBuilder.append(entriesStart - this.counter.getPositionAsInt());
            stringBuilder.append(StringDecoder.decode(new byte[0], 68));
            logger.warning(stringBuilder.toString());
            this.reader.skipBytes(entriesStart - this.counter.getPositionAsInt());
        }
        int[] offsets = this.reader.readIntArray(entryCount);
        HashSet<Integer> seen = new HashSet<Integer>();
        // Offsets only decide how many entries follow in the stream: -1 marks an absent entry and
        // a repeated offset reuses data already read, so [0, -1, 16, 16] parses two entries back
        // to back.
        for (int offset : offsets) {
            if (offset == -1 || seen.contains(offset)) continue;
            this.parseEntry();
            seen.add(offset);
        }
    }

    /**
     * The size must not be negative; flag bit 1 chooses a map entry over a single value.
     */
    private void parseEntry() throws IOException {
        if (this.reader.readShort() < 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[0], 162));
        }
        short flags = this.reader.readShort();
        this.reader.readInt();
        if ((flags & 1) == 0) {
            this.applyEntryValue();
        } else {
            this.parseEntryMaps();
        }
    }

    /**
     * The parent reference and each item's name are passed to remap with the position from
     * ResUtils.readId; each item's value then goes through applyEntryValue.
     */
    private void parseEntryMaps() throws IOException {
        int position = ResUtils.readId(this.reader);
        int value = this.reader.readInt();
        ResUtils.remap(this.data, value, position, this.listener);
        int count = this.reader.readInt();
        for (int i = 0; i < count; i++) {
            int itemPosition = ResUtils.readId(this.reader);
            value = this.reader.readInt();
            ResUtils.remap(this.data, value, itemPosition, this.listener);
            this.applyEntryValue();
        }
    }

    private void applyEntryValue() throws IOException {
        this.reader.skipPadding();
        this.reader.alignPosition();
        byte valueType = this.reader.readByte();
        int position = ResUtils.readId(this.reader);
        int value = this.reader.readInt();
        // Only type codes 1 and 2 reach remap; values of any other type are read and dropped.
        if (valueType == 1) {
            ResUtils.remap(this.data, value, position, this.listener);
        }
        if (valueType == 2) {
            ResUtils.remap(this.data, value, position, this.listener);
        }
    }

    /**
     * The first int is the block's size in bytes, counting that int; sizes under 28 are rejected.
     */
    private void parseConfig() throws IOException {
        int size = this.reader.readInt();
        if (size < 28) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[0], 134));
        }
        // consumed tracks how much of size has been read: 28 for the fixed fields, raised at each
        // size step the block reaches.
        int consumed = 28;
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readUnsignedShort();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.readByte();
        this.reader.skipBytes(1);
        this.reader.readShort();
        this.reader.readShort();
        this.reader.readShort();
        this.reader.skipBytes(2);
        if (size >= 32) {
            this.reader.readByte();
            this.reader.readByte();
            this.reader.readShort();
            consumed = 32;
        }
        if (size >= 36) {
            this.reader.readShort();
            this.reader.readShort();
            consumed = 36;
        }
        if (size >= 48) {
            this.readString(4).toCharArray();
            this.readString(8).toCharArray();
            consumed = 48;
        }
        if (size >= 52) {
            this.reader.readByte();
            this.reader.readByte();
            this.reader.skipBytes(2);
            consumed = 52;
        }
        if (size >= 56) {
            this.reader.skipBytes(4);
            consumed = 56;
        }
        // Bytes past 56 are read whole and counted as consumed; if all are zero they are logged at
        // fine level, otherwise as a warning.
        int extra = size - 56;
        if (extra > 0) {
            this.ensureAvailable(extra);
            byte[] extraBytes = new byte[extra];
            consumed += extra;
            this.reader.readFully(extraBytes);
            BigInteger bigInteger = new BigInteger(1, extraBytes);
            if (bigInteger.equals(BigInteger.ZERO)) {
                logger.fine(String.format(StringDecoder.decode(new byte[0], 212), 56));
            } else {
                logger.warning(String.format(StringDecoder.decode(new byte[0], 220), 56, size, bigInteger));
            }
        }
        // Any size beyond consumed is skipped; for example, size 40 reads 36 and skips 4, and size
        // 50 reads 48 and skips 2.
        if ((size -= consumed) > 0) {
            this.reader.skipBytes(size);
        }
    }

    private ChunkHeader readHeader() throws IOException {
        this.currentHeader = ChunkHeader.read(this.reader, this.counter);
        return this.currentHeader;
    }

    private void ensureAvailable(long byteCount) throws EOFException {
        if (byteCount > this.data.length - (long) this.counter.getPositionAsInt()) {
            throw new EOFException();
        }
    }

    /**
     * The stream must begin with a type 2 chunk; the method reads the package count, skips one
     * header through ChunkUtils, and then handles each package from the header already read.
     */
    public final void parse() throws IOException {
        int i;
        this.readHeader();
        this.expectChunkType(2);
        int packageCount = this.reader.readInt();
        ChunkUtils.skipHeader(this.reader);
        this.readHeader();
        for (i = 0; i < packageCount; ++i) {
            this.expectChunkType(512);
            this.reader.readInt();
            this.reader.skipBytes(256);
            this.reader.skipBytes(4);
            this.reader.skipBytes(4);
            this.reader.skipBytes(4);
            this.reader.skipBytes(4);
            // With a 288-byte package header, a positive value in the extra int aborts the parse.
            if (this.currentHeader.headerSize == 288 && this.reader.readInt() > 0) {
                throw new RuntimeException(StringDecoder.decode(new byte[0], 65));
            }
            ChunkUtils.skipHeader(this.reader);
            ChunkUtils.skipHeader(this.reader);
            this.readHeader();
            boolean more = true;
            // Each handler leaves the following header read, so this loop stops at the first type
            // other than 514 or 515, and the next package finds its 512 header in place.
            while (more) {
                switch (this.currentHeader.type) {
                    case 514: {
                        this.parseTypeGroup();
                        break;
                    }
                    case 515: {
                        this.parseResourceTable();
                        break;
                    }
                    default: {
                        more = false;
                    }
                }
            }
        }
    }

    private void expectChunkType(int expectedType) {
        if (this.currentHeader.type != expectedType) {
            throw new RuntimeException(String.format(StringDecoder.decode(new byte[0], 28), expectedType, this.currentHeader.type));
        }
    }
}
