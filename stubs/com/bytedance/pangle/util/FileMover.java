// Stand-in for the Pangle plugin framework file move helper (com.bytedance.pangle.util.FileMover).
package com.bytedance.pangle.util;

import java.io.File;
import java.io.IOException;

public final class FileMover {
    public static void move(String from, String to) throws IOException {
        File source = new File(from);
        File target = new File(to);
        if (!source.renameTo(target)) {
            FileHelper.copyFile(from, to);
            source.delete();
        }
    }
}
