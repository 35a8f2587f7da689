// Stand-in for com.qq.e.ads.nativ.NativeADUnifiedListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
