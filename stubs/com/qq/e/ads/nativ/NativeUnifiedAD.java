// Stand-in for com.qq.e.ads.nativ.NativeUnifiedAD (GDT ad SDK, not served by a registry): a self-rendered ad loader;
// a load answers placeholder ad data (onADLoaded), or onNoAD for an empty code id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.StandInAdView;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        StandInAdView.answer(posId, error -> listener.onNoAD(error), () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
