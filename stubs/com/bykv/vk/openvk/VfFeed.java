// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.VfFeed): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class VfFeed {
    private final VfSlot slot;

    VfFeed(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
