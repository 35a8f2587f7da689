package com.kwad.library.solder.lib;

import android.content.Context;

import com.kwad.library.solder.lib.base.PluginLoaderBase;
import com.kwad.library.solder.lib.ext.PluginError;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import shield.runtime.strings.core.impl.StringDecoder;

/**
 * A plugin loader to load plugin directly from local file path.
 *
 */
public class FilePluginLoader extends PluginLoaderBase {
    public FilePluginLoader(String pluginId) {
        super(pluginId);
    }

    private static void checkFile(File file) throws PluginError.LoadError {
        // Check the file validation.
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecoder.decodeString(new byte[]{}, 238), 4001);
        }

        String path = file.getAbsolutePath().trim();
        if (!path.startsWith(StringDecoder.decodeString(new byte[]{}, 241))) {
            new StringBuilder(StringDecoder.decodeString(new byte[]{}, 64)).append(file.getAbsolutePath());
        }
    }

    /**
     * Load plugin from file directly.
     *
     * @param context Host's context
     * @param file    APK file desired to be loaded as a plugin.
     * @throws PluginError.LoadError It throws {@link PluginError.LoadError} if {@code file} does not exist.
     */
    @Override
    public void load(Context context, String file) throws PluginError.LoadError {
        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 219)).append(file);
        checkFile(new File(file));
    }
}
