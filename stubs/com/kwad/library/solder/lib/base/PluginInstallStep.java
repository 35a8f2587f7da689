// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.base.PluginInstallStep: the
// install step of a plugin update, with the callback that installs the fetched file.
package com.kwad.library.solder.lib.base;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

public interface PluginInstallStep {
    PluginInstallStep setCallback(InstallCallback callback);

    boolean install(@NonNull PluginTask task);

    interface InstallCallback {
        void install(PluginTask task, File file) throws PluginError.UpdateError, PluginError.CancelError;
    }
}
