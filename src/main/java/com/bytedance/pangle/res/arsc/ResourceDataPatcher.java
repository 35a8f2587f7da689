package com.bytedance.pangle.res.arsc;

import java.io.ByteArrayInputStream;
import java.io.IOException;

// Remaps the resource ids of a binary XML file in place.
public final class ResourceDataPatcher {
    public static void patch(byte[] data, ResIdRemapper remapper) throws IOException {
        ResTableDecoder decoder = new ResTableDecoder(data, remapper);
        decoder.reader = new DataReader(new DataSource(new CountingInputStream(new ByteArrayInputStream(data))));
        while (decoder.next() != decoder.STATE_END) {
            // each call walks one element
        }
    }
}
