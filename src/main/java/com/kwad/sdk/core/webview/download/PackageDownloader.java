/*
 * Downloads an app package to its downloadPath and reports the outcome to a caller-supplied
 * DownloadCallback and to LoadReporter. download calls onStart, records the start time and reports
 * state 1 before the task is built and started, so those steps happen even if the download later
 * fails. The anonymous m subclass routes its two overrides to the callback: a receives a
 * Throwable, reports its message and calls onError, while c calls onComplete only for status -3.
 */
package com.kwad.sdk.core.webview.download;

import androidx.annotation.NonNull;

import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.context.ContextHolder;
import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.core.webview.offline.file.LoadReporter;
import com.kwad.sdk.offline.model.AppPackageInfo;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.decode.core.impl.StringDecoder;

public final class PackageDownloader {
    public static void download(final AppPackageInfo appPackageInfo, @NonNull final DownloadCallback downloadCallback) {
        SdkLogger.d(StringDecoder.decode(new byte[]{}, 193), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 0)).append(appPackageInfo.packageUrl).toString());
        downloadCallback.onStart(appPackageInfo);
        appPackageInfo.setDownloadStartTime(System.currentTimeMillis());
        LoadReporter.reportState(appPackageInfo, 1);
        r.aw(ContextHolder.getContext());
        r.vy();
        r.bf(appPackageInfo.packageUrl).e(appPackageInfo).bc(appPackageInfo.downloadPath).bb(true).a(new m() {
            @Override
            public final void a(com.kwad.framework.filedownloader.a_2 task, Throwable throwable) {
                super.a(task, throwable);
                LoadReporter.reportResult(appPackageInfo, 0, 1, throwable.getMessage());
                // The error path hands the callback the task's tag cast to AppPackageInfo, while
                // the other paths pass appPackageInfo directly.
                downloadCallback.onError((AppPackageInfo) task.getTag());
            }

            @Override
            public final void c(com.kwad.framework.filedownloader.a_2 task) {
                super.c(task);
                // -3 is the completed status of the download task
                if (task.uz() == -3) {
                    downloadCallback.onComplete(appPackageInfo);
                } else {
                    downloadCallback.onError(appPackageInfo);
                    // The report text is a decoded prefix followed by the numeric status, so a
                    // status of -1 yields that prefix then -1.
                    LoadReporter.reportResult(appPackageInfo, 0, 1, new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 86)).append(task.uz()).toString());
                }
            }
        }).start();
    }

    public interface DownloadCallback {
        void onComplete(AppPackageInfo appPackageInfo);

        void onError(AppPackageInfo appPackageInfo);

        void onStart(AppPackageInfo appPackageInfo);
    }
}
