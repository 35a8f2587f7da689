// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.base.PluginTask: one plugin
// update (from a local file or a download url) with its host (callbacks, store, settings) and its state.
package com.kwad.library.solder.lib.base;

import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.crash.utils.CloseableUtils;
import com.kwad.sdk.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PluginTask {
    private final String mPluginId;
    private final Host mHost;
    private String mFile;
    private String mDownloadUrl;
    private String mExpectedMd5;
    private String mFilePath;
    private String mMessage;
    private int mState = -1;
    private boolean mCanceled;
    private boolean mNeedsCleanup;
    private Throwable mError;

    public PluginTask(String pluginId, Host host) {
        mPluginId = pluginId;
        mHost = host;
    }

    public PluginTask fromFile(String file) {
        mFile = file;
        return this;
    }

    public PluginTask fromUrl(String url, String expectedMd5) {
        mDownloadUrl = url;
        mExpectedMd5 = expectedMd5;
        return this;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public Host getHost() {
        return mHost;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public Throwable getError() {
        return mError;
    }

    public void setError(Throwable error) {
        mError = error;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public boolean needsCleanup() {
        return mNeedsCleanup;
    }

    public void setNeedsCleanup(boolean needsCleanup) {
        mNeedsCleanup = needsCleanup;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isUpdateFromFile() {
        return mFile != null;
    }

    public String getFile() {
        return mFile;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getExpectedMd5() {
        return mExpectedMd5;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public interface Callbacks {
        void onStart(PluginTask task);

        void onCancel(PluginTask task);

        void onSuccess(PluginTask task);

        void onError(PluginTask task, PluginError.UpdateError e);
    }

    public static class Settings {
        private final int mTimeout;

        public Settings(int timeout) {
            mTimeout = timeout;
        }

        public int getTimeout() {
            return mTimeout;
        }
    }

    /** Where plugin files are kept: one file per plugin id under the store's directory. */
    public static class Store {
        private final File mDir;

        public Store(File dir) {
            mDir = dir;
        }

        public void prepareStore() {
            FileHelper.ensureDirectory(mDir);
        }

        public void removeOld(String pluginId) {
            FileHelper.delete(new File(mDir, pluginId));
        }

        /** The store's file for a local source file (the source name under the store's directory). */
        public File fetch(String file, boolean keep) {
            return new File(mDir, new File(file).getName());
        }

        /** Downloads the url into the store and answers the file. */
        public File fetch(String url, int timeout) throws Exception {
            File target = new File(mDir, Integer.toHexString(url.hashCode()) + ".apk");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            InputStream in = null;
            OutputStream out = null;
            try {
                if (conn.getResponseCode() != 200) {
                    throw new java.io.IOException("http " + conn.getResponseCode());
                }
                in = conn.getInputStream();
                out = new FileOutputStream(target);
                in.transferTo(out);
            } finally {
                CloseableUtils.closeQuietly(in);
                CloseableUtils.closeQuietly(out);
                conn.disconnect();
            }
            return target;
        }
    }

    public static class Host {
        private final Callbacks mCallbacks;
        private final Store mStore;
        private final Settings mSettings;

        public Host(Callbacks callbacks, Store store, Settings settings) {
            mCallbacks = callbacks;
            mStore = store;
            mSettings = settings;
        }

        public Callbacks getCallbacks() {
            return mCallbacks;
        }

        public Store getStore() {
            return mStore;
        }

        public Settings getSettings() {
            return mSettings;
        }
    }
}
