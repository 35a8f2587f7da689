/*
 * Installs a plugin task in this order: report start, optionally remove the old copy, prepare the
 * host's store, then either copy a local file into the store or fetch from the download URL.
 * Progress goes to the host's callbacks, and the task state is set to 0 on cancel, 1 on error, 3
 * after a local copy and 4 after a download. A downloaded file whose MD5 already equals the
 * expected value is accepted as is. Otherwise the callback from setCallback must perform the
 * install, and without one the task fails with 2008.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.base.PluginInstallStep;
import com.kwad.library.solder.lib.base.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileHelper;
import com.kwad.sdk.utils.Md5Helper;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import app.log.AppLogger;
import shield.runtime.strings.core.impl.StringDecoder;

/**
 * Installs a plugin either from a local file or from its download url.
 */
public final class PluginInstaller implements PluginInstallStep {
    /**
     * Set by setCallback and read only in installPlugin; while it is null, every download that
     * still needs installing fails.
     */
    private PluginInstallStep.InstallCallback listener;
    private final Context mContext;

    public PluginInstaller(Context context) {
        // Only the application context is kept; it is used for the file copy in the local branch.
        mContext = context.getApplicationContext();
    }

    private static void notifyStart(PluginTask task) {
        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 230)).append(task.getState());
        task.getHost().getCallbacks().onStart(task);
    }

    private static void notifyCancel(PluginTask task) {
        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 47)).append(task.getState());
        // The state is reset to 0 before the host is told, so callbacks already see the cancelled
        // state.
        task.setState(0);
        task.getHost().getCallbacks().onCancel(task);
    }

    private static void notifySuccess(PluginTask task) {
        new StringBuilder(StringDecoder.decodeString(new byte[]{}, 196)).append(task.getState());
        task.getHost().getCallbacks().onSuccess(task);
    }

    private static void notifyError(PluginTask task, PluginError.UpdateError e) {
        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 99)).append(task.getState());
        // State 1 and the error are stored on the task before the callback runs, so the host can
        // read both from it.
        task.setState(1);
        task.setError(e);
        task.getHost().getCallbacks().onError(task, e);
    }

    @Override
    public final PluginInstallStep setCallback(PluginInstallStep.InstallCallback callback) {
        this.listener = callback;
        return this;
    }

    @Override
    public final boolean install(@NonNull PluginTask task) {
        new StringBuilder(StringDecoder.decodeString(new byte[]{}, 172)).append(task.getPluginId());
        task.setMessage(StringDecoder.decodeString(new byte[]{}, 169));
        notifyStart(task);

        // Removal comes before the cancel check, so a task cancelled at this point has still lost
        // its old stored copy.
        if (task.needsCleanup()) {
            task.getHost().getStore().removeOld(task.getPluginId());
        }

        if (task.isCanceled()) {
            notifyCancel(task);
            return false;
        }

        try {
            // A store that cannot be prepared reports 2005 and stops before anything is fetched.
            task.getHost().getStore().prepareStore();
        } catch (Throwable e) {
            PluginLog.error(StringDecoder.decodeString(new byte[]{}, 55), e);
            notifyError(task, new PluginError.UpdateError(e, 2005));
            return false;
        }

        if (task.isUpdateFromFile()) {
            File temp;

            try {
                // For a local file, the store supplies the destination that the copy below writes
                // into; any failure here reports 2003.
                temp = task.getHost().getStore().fetch(task.getFile(), false);
            } catch (Throwable e) {
                new StringBuilder(StringDecoder.decodeString(new byte[]{}, 243)).append(e.getLocalizedMessage());
                notifyError(task, new PluginError.UpdateError(e, 2003));
                return false;
            }

            if (task.isCanceled()) {
                notifyCancel(task);
                return false;
            }

            try {
                FileHelper.copyFile(mContext, task.getFile(), temp);
                // The task's path is set to the copy in the store, not to the original file.
                task.setFilePath(temp.getAbsolutePath());
                task.setState(3);

                notifySuccess(task);
            } catch (Throwable e) {
                PluginLog.error(StringDecoder.decodeString(new byte[]{}, 236), e);
                notifyError(task, new PluginError.UpdateError(e, 2004));
            }

        } else {
            new StringBuilder(StringDecoder.decodeString(new byte[]{}, 35)).append(task.getPluginId())
                    .append(StringDecoder.decodeString(new byte[]{}, 254))
                    .append(task.getDownloadUrl());

            File temp;

            try {
                // The download uses the timeout from the host settings, and any throwable is
                // reported as 2003.
                temp = task.getHost().getStore().fetch(task.getDownloadUrl(), task.getHost().getSettings().getTimeout());
            } catch (Throwable e) {
                PluginLog.error(StringDecoder.decodeString(new byte[]{}, 116), StringDecoder.decodeString(new byte[]{}, 46) + e.getLocalizedMessage());
                notifyError(task, new PluginError.UpdateError(e, 2003));
                return false;
            }

            // Example: an expected MD5 of "abc" and a fetched file hashing to "abc" give state 4
            // without calling the listener. A null expected MD5 always leads to installPlugin.
            if (task.getExpectedMd5() != null && temp.exists() && TextUtils.equals(Md5Helper.getFileMd5(temp), task.getExpectedMd5())) {
                task.setFilePath(temp.getAbsolutePath());
                task.setState(4);
                notifySuccess(task);
                return true;
            }

            try {
                // An UpdateError keeps its own code when reported, while a CancelError is handled
                // as a cancel with state 0.
                installPlugin(task, temp);
                task.setFilePath(temp.getAbsolutePath());
                task.setState(4);

                notifySuccess(task);
            } catch (PluginError.UpdateError e) {
                PluginLog.error(NativeStringDecoder.decodeString(new byte[]{}, 255), StringDecoder.decodeString(new byte[]{}, 47) + e.getLocalizedMessage());
                task.setError(e);
                notifyError(task, e);
                return false;
            } catch (PluginError.CancelError e) {
                notifyCancel(task);
                return false;
            }
        }

        return true;
    }

    /**
     * Passes the fetched file to the listener and logs the elapsed milliseconds; if the listener
     * throws, the timing log is skipped because the exception leaves before end is taken.
     */
    private void installPlugin(PluginTask task, File sourceFile) throws PluginError.UpdateError, PluginError.CancelError {
        final long start = System.currentTimeMillis();

        AppLogger.infoLegacy(StringDecoder.decodeString(new byte[]{}, 140), StringDecoder.decodeString(new byte[]{}, 140) + task.getPluginId());
        if (listener != null) {
            listener.install(task, sourceFile);
        } else {
            throw new PluginError.UpdateError(StringDecoder.decodeString(new byte[]{}, 43), 2008);
        }

        final long end = System.currentTimeMillis();
        AppLogger.debugLegacy(StringDecoder.decodeString(new byte[]{}, 98), StringDecoder.decodeString(new byte[]{}, 246) + task.getPluginId() + StringDecoder.decodeString(new byte[]{}, 183) + (end - start));
    }
}
