// Stand-in for com.qq.e.ads.nativ.NativeADEventListener (GDT ad SDK, not served by a registry).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
