/*
 * Checks two plugin-file steps. verifyPlugin refuses a plugin whose version file cannot be
 * checked, and installFile moves a prepared file into its target place. The first test writes a
 * three-byte plugin with copyStream, then writes a version file that joins a prefix, a value
 * returned by ooOOOoOo and a signature text. It then confirms that the signature verifier holds no
 * key and refuses every check. The second test writes a four-byte source, installs it and reads
 * the target back.
 */
package com.qq.e.comm.managers.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;

import oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginInfoTest {

    @Test
    public void pluginWhoseSignatureCannotBeCheckedIsRefused() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        File plugin = PluginFiles.getPluginFile(app);
        File version = PluginFiles.getBackupFile(app);
        // copyStream reports success with true; the length check that follows shows all three
        // bytes reached the file.
        assertTrue(PluginFiles.copyStream(new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}), plugin));
        assertEquals(3, plugin.length());
        java.nio.file.Files.write(version.toPath(), ("12" + ooOOOoOo.ooOOOoOo(new byte[] {}, 123) + "c2lnbmF0dXJl").getBytes("UTF-8"));

        // The version file's charset name and the SDK's public key are hidden text: verifyPlugin stops at
        // reading the file, and no signature verifies either, so the plugin is not used.
        assertFalse(SignatureVerifier.Holder.instance.keyLoaded);
        // With false as its second argument, verifyPlugin returns false for this pair of files.
        assertFalse(new PluginInfo(plugin, version).verifyPlugin(app, false));
        // The verifier also refuses a signature checked against a file that does not exist.
        assertFalse(SignatureVerifier.Holder.instance.verifyFile("c2lnbmF0dXJl", new File(app.getFilesDir(), "none")));
        // An empty text to check gives false as well.
        assertFalse(SignatureVerifier.Holder.instance.verifySignature("c2lnbmF0dXJl", ""));
    }

    @Test
    public void installFileMovesTheSourceIntoPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "plugin.tmp");
        java.nio.file.Files.write(source.toPath(), "body".getBytes("UTF-8"));
        File target = new File(app.getFilesDir(), "plugin/plugin.jar");
        // The target's parent directory is created first so that installFile has a folder to put
        // the file in.
        target.getParentFile().mkdirs();

        assertTrue(PluginFiles.installFile(source, target, app, false));

        // The source is gone afterwards, so the file was moved and not copied.
        assertFalse(source.exists());
        byte[] read = new byte[4];
        try (FileInputStream in = new FileInputStream(target)) {
            assertEquals(4, in.read(read));
        }
        assertEquals("body", new String(read, "UTF-8"));
        // A source that does not exist makes installFile return false.
        assertFalse(PluginFiles.installFile(new File(app.getCacheDir(), "missing"), target, app, false));
    }
}
