// Stand-in for the Pangle plugin framework file copy helper (com.bytedance.pangle.util.FileCopier).
package com.bytedance.pangle.util;

import java.io.IOException;

public final class FileCopier {
    public static void copy(String from, String to) throws IOException {
        FileHelper.copyFile(from, to);
    }
}
