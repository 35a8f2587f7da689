// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.Task: a Runnable whose work is doTask.
package com.kwad.sdk.utils;

public abstract class Task implements Runnable {
    public abstract void doTask();

    @Override
    public void run() {
        doTask();
    }
}
