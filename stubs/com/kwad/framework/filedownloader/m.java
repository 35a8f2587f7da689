// Stand-in for the Kuaishou ad SDK's file downloader listener (com.kwad.framework.filedownloader.m, obfuscated
// name): a(task, error) on failure, c(task) on completion.
package com.kwad.framework.filedownloader;

public class m {
    public void a(a_2 task, Throwable throwable) {
    }

    public void c(a_2 task) {
    }
}
