// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.VfDraw): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class VfDraw {
    private final VfSlot slot;

    VfDraw(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
