// Stand-in for the Pangle SDK ad manager (com.bytedance.sdk.openadsdk.TTAdManager).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

public final class TTAdManager {
    private final Context context;

    TTAdManager(Context context) {
        this.context = context;
    }

    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context != null ? context : this.context);
    }

    public String getSDKVersion() {
        return "0.0.0-standin";
    }

    // A token the bidding server would use to fetch an ad for the slot; none without a code id.
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return null;
        }
        return slot.getCodeId() + ":" + adType + ":" + UUID.randomUUID();
    }
}
