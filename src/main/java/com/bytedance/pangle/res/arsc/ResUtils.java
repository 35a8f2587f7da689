package com.bytedance.pangle.res.arsc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class ResUtils {
    // Offset in the data of the field the reader reads next.
    public static int readId(DataReader reader) {
        return reader.position();
    }

    // Asks the listener for the new id of a value and writes it over the old one at position.
    public static int remap(byte[] data, int value, int position, ReferenceListener listener) {
        if (listener == null) {
            return value;
        }
        int id = listener.remap(value);
        if (id != value) {
            writeInt(data, position, id);
        }
        return id;
    }

    // Attributes of an element must stay sorted by resource id: reorder the 20-byte records at position.
    public static void rewriteAttributes(int position, byte[] data, int[] attributes, int attributeCount, final HashMap<Integer, Integer> idMap) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < attributeCount; i++) {
            order.add(i);
        }
        final int[] keys = new int[attributeCount];
        for (int i = 0; i < attributeCount; i++) {
            Integer id = idMap.get(attributes[i * 5 + 1]);
            keys[i] = id == null ? Integer.MAX_VALUE : id;
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Long.compare(keys[a] & 0xffffffffL, keys[b] & 0xffffffffL);
            }
        });
        byte[] records = new byte[attributeCount * 20];
        System.arraycopy(data, position, records, 0, records.length);
        for (int i = 0; i < attributeCount; i++) {
            System.arraycopy(records, order.get(i) * 20, data, position + i * 20, 20);
        }
    }

    private static void writeInt(byte[] data, int position, int value) {
        data[position] = (byte) value;
        data[position + 1] = (byte) (value >> 8);
        data[position + 2] = (byte) (value >> 16);
        data[position + 3] = (byte) (value >> 24);
    }
}
