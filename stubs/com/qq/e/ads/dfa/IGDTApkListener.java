// Stand-in for com.qq.e.ads.dfa.IGDTApkListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.dfa;

public interface IGDTApkListener {
    void onApkLoad(GDTApk apk);
}
