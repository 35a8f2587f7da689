// Stand-in for the Pangle "vk" SDK manager (com.bykv.vk.openvk.TTVfManager): only the members the project calls.
package com.bykv.vk.openvk;

import android.content.Context;

import java.util.UUID;

public final class TTVfManager {
    TTVfManager() {
    }

    public TTVfNative createVfNative(Context context) {
        return new StandInVfNative(context);
    }

    public String getSDKVersion() {
        return "0.0.0-standin";
    }

    // A token the bidding server would use to fetch an ad for the slot; none without a code id.
    public String getBiddingToken(VfSlot slot, boolean express, int adType) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return null;
        }
        return slot.getCodeId() + ":" + adType + ":" + UUID.randomUUID();
    }
}
