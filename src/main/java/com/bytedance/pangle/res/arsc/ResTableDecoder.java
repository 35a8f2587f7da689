/*
 * A pull parser over a binary document chunk stream that passes reference values to ResUtils.remap
 * as it reads them and may rewrite attribute blocks in the shared data array. The caller assigns
 * reader and then calls next repeatedly; each call runs parseNext, which consumes chunks until one
 * yields an event, then returns one of the STATE_ values. An id chunk fills idMap and the unsorted
 * flag, which later start-element chunks consult, and IntStack keeps the namespace pairs of each
 * open element. After an IOException the decoder is reset, and reader must be assigned again.
 */
package com.bytedance.pangle.res.arsc;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import stringcrypt.runtime.decode.text.core.StringDecoder;
import stringcrypt.runtime.format.text.StringAppender;

public final class ResTableDecoder {
    /**
     * Maps an index in the latest id chunk to its id, for ids at or above 2130706432; it is
     * cleared at each new id chunk but not by reset.
     */
    public HashMap<Integer, Integer> idMap = new HashMap<>();
    /**
     * Set when any id chunk lists its qualifying ids out of ascending order; nothing here clears
     * it.
     */
    public boolean unsorted = false;
    public DataReader reader;
    private int[] attributes;
    private int lastIndex;
    private int[] entryOffsets;
    private boolean opened = false;
    private final IntStack stack = new IntStack();
    public int STATE_START = 0;
    public int STATE_END = 1;
    public int STATE_MAP = 2;
    public int STATE_NAMESPACE_END = 3;
    public int STATE_TEXT = 4;
    private final ReferenceListener listener;
    private final byte[] data;
    /**
     * Set by an end-element chunk, so that element's frame is popped at the start of the following
     * call, after the event has been returned.
     */
    private boolean pendingPop;
    private int state;

    // Growable stack of frames; each frame holds int pairs bounded by its pair count, count is the depth.
    public static final class IntStack {
        public int top;
        public int count;
        public int[] values = new int[32];

        /**
         * Opens an empty frame as two zero slots, with its pair count at both ends; top 4 becomes
         * 6, with values[4] and values[5] set to zero.
         */
        public final void push() {
            this.ensureCapacity();
            int index = this.top;
            this.values[index] = 0;
            this.values[index + 1] = 0;
            this.top += 2;
            ++this.count;
        }

        /**
         * Grows when fewer than three slots remain above top, to twice the old length plus the
         * free slots; length 32 with top 30 becomes 68, and only the used slots are copied.
         */
        public final void ensureCapacity() {
            int[] current = this.values;
            if (current.length - this.top > 2) return;
            int[] grown = new int[(current.length + (current.length - this.top)) * 2];
            System.arraycopy(current, 0, grown, 0, this.top);
            this.values = grown;
        }
    }

    public ResTableDecoder(byte[] bytes, ReferenceListener referenceListener) {
        this.listener = referenceListener;
        this.data = bytes;
        this.resetState();
    }

    private void resetState() {
        this.state = -1;
        this.attributes = null;
        this.lastIndex = -1;
    }

    private void parseNext() throws IOException {
        // On the first call after opening, checks the leading int against the two accepted values,
        // skips the rest of the header and pushes the root frame.
        if (!this.opened) {
            int magic = this.reader.readInt();
            if (magic != 524291 && magic != 524289) {
                throw new IOException(String.format(StringDecoder.decode(new byte[0], 205), 524291, 524289, magic));
            }
            this.reader.skipBytes(4);
            ChunkUtils.skipHeader(this.reader);
            this.stack.push();
            this.opened = true;
        }
        // The loop works with the state of the previous call; the field itself is reset below.
        int previousState = this.state;
        if (previousState == this.STATE_END) {
            return;
        }
        this.resetState();
        while (true) {
            // Pops the frame of the element ended in the previous call, removing its pairs and its
            // two count slots; a frame with one pair takes 4 off top.
            if (this.pendingPop) {
                this.pendingPop = false;
                IntStack intStack = this.stack;
                if (intStack.top != 0) {
                    int span = intStack.values[intStack.top - 1] * 2;
                    if (intStack.top - 1 - span != 0) {
                        intStack.top -= span + 2;
                        intStack.count--;
                    }
                }
            }
            // After an end element, a single remaining frame with no pairs ends the document; END
            // is returned and then kept by every later call.
            if (previousState == this.STATE_NAMESPACE_END && this.stack.count == 1) {
                int frameCount = this.stack.top == 0 ? 0 : this.stack.values[this.stack.top - 1];
                if (frameCount == 0) {
                    this.state = this.STATE_END;
                    return;
                }
            }
            // The first start-element chunk is reported as START before its body is read; the next
            // call takes the type from that state instead of reading it again.
            int chunkType = previousState == this.STATE_START ? 1048834 : this.reader.readInt();
            if (chunkType == 524672) {
                this.idMap.clear();
                int chunkSize = this.reader.readInt();
                // The size counts the 8 header bytes, so size 24 holds 4 ids, each remapped at
                // position + 4*index; sizes under 8, not a multiple of 4 or larger than data are
                // rejected.
                if (chunkSize < 8 || chunkSize % 4 != 0 || chunkSize > this.data.length) {
                    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[0], 240)).append(chunkSize);
                    throw new IOException(StringAppender.appendAndBuild(new byte[0], 148, stringBuilder));
                }
                int position = ResUtils.readId(this.reader);
                this.entryOffsets = this.reader.readIntArray(chunkSize / 4 - 2);
                ArrayList<Integer> ids = new ArrayList<Integer>();
                int index = 0;
                while (index < this.entryOffsets.length) {
                    int id = ResUtils.remap(this.data, this.entryOffsets[index], position + index * 4, this.listener);
                    if (id >= 2130706432) {
                        this.idMap.put(index, id);
                        ids.add(id);
                    }
                    ++index;
                }
                // Compares the qualifying ids with a sorted copy to detect ids out of order.
                ArrayList<Integer> sortedIds = new ArrayList<Integer>(ids);
                Collections.sort(sortedIds);
                if (ids.equals(sortedIds)) continue;
                this.unsorted = true;
                continue;
            }
            if (chunkType < 1048832 || chunkType > 1048836) {
                StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 108)).append(chunkType);
                throw new IOException(StringAppender.appendAndBuild(new byte[]{-113, -95}, 107, stringBuilder));
            }
            if (chunkType == 1048834 && previousState == -1) {
                this.state = this.STATE_START;
                return;
            }
            this.reader.skipBytes(4);
            this.reader.readInt();
            this.reader.skipBytes(4);
            if (chunkType == 1048832 || chunkType == 1048833) {
                if (chunkType == 1048832) {
                    // The old count c sits at top-1, so the new pair overwrites it, and c+1 is
                    // written after the pair and at the frame's bottom; an empty frame at 0 with
                    // top 2 becomes [1, prefix, uri, 1] with top 4.
                    int prefix = this.reader.readInt();
                    int uri = this.reader.readInt();
                    if (this.stack.count == 0) {
                        this.stack.push();
                    }
                    this.stack.ensureCapacity();
                    int last = this.stack.top - 1;
                    int count = this.stack.values[last];
                    this.stack.values[last - 1 - count * 2] = count + 1;
                    this.stack.values[last] = prefix;
                    this.stack.values[last + 1] = uri;
                    this.stack.values[last + 2] = count + 1;
                    IntStack intStack = this.stack;
                    intStack.top += 2;
                    continue;
                }
                this.reader.skipBytes(4);
                this.reader.skipBytes(4);
                int count;
                // Drops the top frame's last pair: the slot at top-3 becomes the new top count,
                // the bottom count is set to match, and top falls by 2; a frame with no pairs is
                // left as it is.
                if (this.stack.top != 0 && (count = this.stack.values[this.stack.top - 1]) != 0) {
                    IntStack intStack = this.stack;
                    intStack.values[intStack.top - 3] = count - 1;
                    intStack.values[intStack.top - 3 - ((count - 1) * 2 + 1)] = count - 1;
                    intStack.top -= 2;
                    continue;
                }
                continue;
            }
            if (chunkType == 1048834) {
                this.reader.readInt();
                this.reader.readInt();
                this.reader.skipBytes(4);
                // Only the low 16 bits of the count and index words are used; an index word of
                // 0x00140003 gives lastIndex 2.
                int attributeCount = this.reader.readInt() & 65535;
                this.lastIndex = this.reader.readInt();
                this.lastIndex = (this.lastIndex & 65535) - 1;
                int position = ResUtils.readId(this.reader);
                // Five ints per attribute: the code reads the name at offset 1, the type at 3 and
                // the value at 4.
                this.attributes = this.reader.readIntArray(attributeCount * 5);
                // Keep only the top byte of each attribute's type field.
                int typeIndex = 3;
                while (typeIndex < this.attributes.length) {
                    this.attributes[typeIndex] = this.attributes[typeIndex] >>> 24;
                    typeIndex += 5;
                }
                if (this.attributes.length != attributeCount * 5) {
                    throw new RuntimeException();
                }
                boolean mapped = false;
                int index = 0;
                while (index < attributeCount) {
                    int nameId = this.attributes[index * 5 + 1];
                    // idMap keys are indices into the id chunk; an attribute name equal to one of
                    // them marks the element as mapped.
                    if (this.idMap.containsKey(nameId)) {
                        mapped = true;
                    }
                    int valueType = this.attributes[index * 5 + 3];
                    if (valueType == 1 || valueType == 2) {
                        // A value's byte position is position + 4*valueIndex; the third
                        // attribute's value, at index 14, sits 56 bytes in.
                        int valueIndex = index * 5 + 3 + 1;
                        ResUtils.remap(this.data, this.attributes[valueIndex], position + valueIndex * 4, this.listener);
                    }
                    ++index;
                }
                // Attributes are rewritten only when the element uses a mapped name and some id
                // chunk was out of order.
                if (mapped && this.unsorted) {
                    ResUtils.rewriteAttributes(position, this.data, this.attributes, attributeCount, this.idMap);
                }
                this.stack.push();
                this.state = this.STATE_MAP;
                return;
            }
            if (chunkType == 1048835) {
                this.reader.readInt();
                this.reader.readInt();
                this.state = this.STATE_NAMESPACE_END;
                this.pendingPop = true;
                return;
            }
            if (chunkType != 1048836) continue;
            this.reader.readInt();
            this.reader.skipBytes(4);
            this.reader.skipBytes(4);
            this.state = this.STATE_TEXT;
            return;
        }
    }

    /**
     * Clears the reading state so the decoder can be used again with a new reader; idMap and
     * unsorted are left as they are.
     */
    public final void reset() {
        if (!this.opened) {
            return;
        }
        this.opened = false;
        this.reader = null;
        this.entryOffsets = null;
        this.stack.top = 0;
        this.stack.count = 0;
        this.resetState();
    }

    /**
     * Requires reader to be set and returns the state parseNext left; on IOException it resets
     * before rethrowing.
     */
    public final int next() throws IOException {
        if (this.reader == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[0], 1));
        }
        try {
            this.parseNext();
            return this.state;
        } catch (IOException e) {
            this.reset();
            throw e;
        }
    }
}
