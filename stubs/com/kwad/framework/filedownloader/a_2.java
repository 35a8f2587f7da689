// Stand-in for the Kuaishou ad SDK's file downloader (com.kwad.framework.filedownloader.a, obfuscated name): one
// download task: url, tag, target path, listener; start() downloads on a worker thread and reports on the main
// looper. uz() is the task's status: -3 completed, -1 error.
package com.kwad.framework.filedownloader;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.crash.utils.CloseableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public static final int STATUS_COMPLETED = -3;
    public static final int STATUS_ERROR = -1;

    private final String mUrl;
    private Object mTag;
    private String mPath;
    private boolean mPathAsDirectory;
    private m mListener;
    private volatile int mStatus;

    a_2(String url) {
        mUrl = url;
    }

    public a_2 e(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public a_2 bc(String path) {
        mPath = path;
        return this;
    }

    public a_2 bb(boolean pathAsDirectory) {
        mPathAsDirectory = pathAsDirectory;
        return this;
    }

    public a_2 a(m listener) {
        mListener = listener;
        return this;
    }

    /**
     * In this stub the status stays 0 until the download ends and then becomes only -3 or -1,
     * unlike FileDownloader, which also reports states such as pending and progress while a task
     * runs.
     */
    public int uz() {
        return mStatus;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    mStatus = STATUS_COMPLETED;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.c(a_2.this);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    mStatus = STATUS_ERROR;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.a(a_2.this, t);
                            }
                        }
                    });
                }
            }
        }, "ks-filedownloader").start();
    }

    private void download() throws Exception {
        File target = new File(mPath);
        if (mPathAsDirectory) {
            target = new File(target, new File(new URL(mUrl).getPath()).getName());
        }
        target.getParentFile().mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any status other than 200 fails the task here; the stub has no resume or
            // partial-content handling, unlike FileDownloader.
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
    }
}
