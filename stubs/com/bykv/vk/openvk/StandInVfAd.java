// Stand-in helper for the Pangle "vk" SDK ad objects (NtExpressVf, NtExpressVn, VfFeed, VfDraw, RdVideoVf): each is
// the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

abstract class StandInVfAd {
    private final VfSlot slot;

    StandInVfAd(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
