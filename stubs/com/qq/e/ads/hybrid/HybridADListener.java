// Stand-in for com.qq.e.ads.hybrid.HybridADListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onError(AdError error);

    void onLoadFinished();
}
