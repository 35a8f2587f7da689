// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.base.PluginLoaderBase: a
// plugin loader's id, its config (expected file checksums, parent class loader), its settings (extract
// directory names) and the directory it extracted to.
package com.kwad.library.solder.lib.base;

import android.content.Context;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class PluginLoaderBase {
    private final String mId;
    protected Config config;
    protected Settings pluginSettings = new Settings();
    protected File extractDir;

    public PluginLoaderBase(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public File getExtractDir() {
        return extractDir;
    }

    public abstract void load(Context context, String file) throws PluginError.LoadError;

    public static class Config {
        public final Map<String, String> checksums = new HashMap<>();
        public ClassLoader classLoader;
    }

    public static class Settings {
        public String getExtractDirName() {
            return "extract";
        }

        public String getTempExtractDirName() {
            return "extract_tmp";
        }
    }
}
