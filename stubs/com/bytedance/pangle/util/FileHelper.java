// Stand-in for the Pangle plugin framework file copy helper (com.bytedance.pangle.util.FileHelper).
package com.bytedance.pangle.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHelper {
    public static void copyFile(String from, String to) throws IOException {
        IoUtils.copy(new FileInputStream(from), new FileOutputStream(to));
    }
}
