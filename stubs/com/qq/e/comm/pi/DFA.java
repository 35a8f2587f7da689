// Stand-in for com.qq.e.comm.pi.DFA (GDT ad SDK, not served by a registry): the download-apk delegate.
package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.dfa.GDTApk;

public interface DFA {
    void loadGDTApk();

    void startInstall(Context context, GDTApk apk);
}
