// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.RdVideoVf): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class RdVideoVf {
    private final VfSlot slot;

    RdVideoVf(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
