package com.bytedance.pangle.res.arsc;

import java.io.IOException;

public final class ChunkUtils {
    // Skips a whole chunk (type and header size, total size, body), e.g. a string pool.
    public static void skipHeader(DataReader reader) throws IOException {
        reader.readInt();
        int size = reader.readInt();
        reader.skipBytes(size - 8);
    }
}
