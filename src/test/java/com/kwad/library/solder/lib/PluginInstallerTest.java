/*
 * Tests two stages of plugin handling. ExtractingPluginLoader is expected to unzip an apk into its
 * extract directory and check each extracted file against the MD5 in its config, keyed by bare
 * file name. A mismatch raises LoadError 4008 and removes both the apk and the extracted file.
 * PluginInstaller downloads a task's file from the MockWebServer and passes it to its install
 * callback, reporting to the host's callbacks; it reports error 2008 when no callback is set.
 */
package com.kwad.library.solder.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.kwad.library.solder.lib.base.PluginInstallStep;
import com.kwad.library.solder.lib.base.PluginLoaderBase;
import com.kwad.library.solder.lib.base.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.Md5Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginInstallerTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Writes a zip whose single entry is lib/libplugin.so holding content; try-with-resources
     * closes the stream so the zip is complete before it is read.
     */
    private static File apk(File dir, String name, String content) throws Exception {
        dir.mkdirs();
        File apk = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("lib/libplugin.so"));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return apk;
    }

    private static class Events implements PluginTask.Callbacks {
        /**
         * Each callback appends a tag, errors with their code, so sequences can be compared as one
         * list string.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onStart(PluginTask task) {
            seen.add("start");
        }

        @Override
        public void onCancel(PluginTask task) {
            seen.add("cancel");
        }

        @Override
        public void onSuccess(PluginTask task) {
            seen.add("success");
        }

        @Override
        public void onError(PluginTask task, PluginError.UpdateError e) {
            seen.add("error" + e.code);
        }
    }

    @Test
    public void extractingLoaderUnzipsAndChecksTheMd5OfEachFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = apk(new File(context.getFilesDir(), "p1"), "plugin.apk", "native code");
        // A separate file with the same bytes yields the MD5 the loader should find for the
        // extracted entry.
        File expected = new File(context.getCacheDir(), "libplugin.so");
        try (FileOutputStream out = new FileOutputStream(expected)) {
            out.write("native code".getBytes(StandardCharsets.UTF_8));
        }
        ExtractingPluginLoader loader = new ExtractingPluginLoader("p1");
        PluginLoaderBase.Config config = new PluginLoaderBase.Config();
        // The checksum key is the bare file name, while the zip entry sits under lib/.
        config.checksums.put("libplugin.so", Md5Helper.getFileMd5(expected));
        loader.setConfig(config);

        loader.load(context, apk.getPath());

        // The entry keeps its lib/ path under the extract directory.
        assertTrue(new File(loader.getExtractDir(), "lib/libplugin.so").exists());
    }

    @Test
    public void aWrongMd5FailsTheLoadAndDeletesTheApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = apk(new File(context.getFilesDir(), "p2"), "plugin.apk", "tampered");
        ExtractingPluginLoader loader = new ExtractingPluginLoader("p2");
        PluginLoaderBase.Config config = new PluginLoaderBase.Config();
        // A digest that does not match the content's MD5, so the check must fail.
        config.checksums.put("libplugin.so", "0123456789abcdef0123456789abcdef");
        loader.setConfig(config);
        // fail() is inside the try, so a load that returns normally fails the test; its
        // AssertionError is not a LoadError and is not caught.
        try {
            loader.load(context, apk.getPath());
            fail();
        } catch (PluginError.LoadError e) {
            assertEquals(4008, e.code);
        }
        assertFalse(apk.exists());
        // nor does the extracted copy stay to be taken as complete next time
        assertFalse(new File(loader.getExtractDir(), "lib/libplugin.so").exists());
    }

    @Test
    public void installerDownloadsThePluginAndHandsItToTheInstallStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("apk bytes")));
        Events events = new Events();
        PluginTask.Host host = new PluginTask.Host(events,
                new PluginTask.Store(new File(context.getFilesDir(), "store")), new PluginTask.Settings(5000));
        PluginTask task = new PluginTask("ad", host).fromUrl(server.url("/ad.apk").toString(), null);
        final List<File> installed = new ArrayList<>();
        PluginInstaller installer = new PluginInstaller(context);
        installer.setCallback(new PluginInstallStep.InstallCallback() {
            @Override
            public void install(PluginTask t, File file) {
                installed.add(file);
            }
        });

        assertTrue(installer.install(task));
        assertEquals(4, task.getState());
        assertEquals(1, installed.size());
        // After success the task records the path of the file that was handed to the install step.
        assertEquals(installed.get(0).getAbsolutePath(), task.getFilePath());
        // Start then success, with no error or cancel in between.
        assertEquals("[start, success]", events.seen.toString());

        // without an install step the update fails with 2008
        server.enqueue(new MockResponse().setBody("apk bytes"));
        PluginTask second = new PluginTask("ad", host).fromUrl(server.url("/ad.apk").toString(), null);
        // A fresh installer with no callback set returns false and leaves the task in state 1.
        assertFalse(new PluginInstaller(context).install(second));
        assertEquals(1, second.getState());
        // events is shared with the first task, so only its last entry is checked.
        assertEquals("error2008", events.seen.get(events.seen.size() - 1));
    }
}
