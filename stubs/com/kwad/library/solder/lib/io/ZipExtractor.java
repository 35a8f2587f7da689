// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.io.ZipExtractor: unpacks an
// apk's files into a work directory (listEntries) and moves one of them into the target (extractEntry).
package com.kwad.library.solder.lib.io;

import com.kwad.sdk.crash.utils.CloseableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipExtractor {
    private ZipExtractor() {
    }

    public static List<String> listEntries(File apk, File workDir) throws IOException {
        List<String> names = new ArrayList<>();
        String root = workDir.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(apk);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(workDir, entry.getName());
                if (entry.isDirectory() || !out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    in.transferTo(os);
                } finally {
                    CloseableUtils.closeQuietly(in);
                    CloseableUtils.closeQuietly(os);
                }
                names.add(entry.getName());
            }
        } finally {
            zip.close();
        }
        return names;
    }

    public static File extractEntry(File workDir, String entry, File targetDir) {
        File from = new File(workDir, entry);
        File to = new File(targetDir, entry);
        to.getParentFile().mkdirs();
        return from.renameTo(to) ? to : null;
    }
}
