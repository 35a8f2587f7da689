/*
 * Tests the web-view file helpers: extracting a zip into a directory, and building paths under the
 * app's files directory. The unzip test builds an archive whose middle entry names a path above
 * the destination. It then checks which files land on disk.
 */
package com.kwad.sdk.core.webview.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewFileUtilsTest {

    @Test
    public void unzipWritesTheEntriesAndStopsAtOneLeavingTheDestination() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File zip = new File(context.getCacheDir(), "page.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("js/app.js"));
            out.write("var a = 1;".getBytes(StandardCharsets.UTF_8));
            // This entry resolves to the destination's parent, outside the target directory.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            // This entry comes after the escaping one, so whether it exists shows whether
            // extraction went on past it.
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html/>".getBytes(StandardCharsets.UTF_8));
        }
        File dest = new File(context.getFilesDir(), "offline");
        // The destination already exists before unzip is called.
        dest.mkdirs();

        WebViewFileUtils.unzip(context, zip.getPath(), dest.getPath());

        assertEquals("var a = 1;", new String(Files.readAllBytes(new File(dest, "js/app.js").toPath()), StandardCharsets.UTF_8));
        // Nothing is written outside the destination for the escaping entry.
        assertFalse(new File(dest.getParentFile(), "evil.txt").exists());
        // Extraction stops at the escaping entry, so the later index.html is never written even
        // though it is a plain name.
        assertFalse(new File(dest, "index.html").exists());
    }

    @Test
    public void filePathsLieUnderTheAppsFilesDirectory() {
        Context context = RuntimeEnvironment.getApplication();
        // The result is expected to be the files directory joined with the given name.
        String path = WebViewFileUtils.getFilePath(context, "a.js");
        assertTrue(path.startsWith(context.getFilesDir().getPath()));
        assertTrue(path.endsWith(File.separator + "a.js"));
    }
}
