// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.NtExpressVf): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class NtExpressVf {
    private final VfSlot slot;

    NtExpressVf(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
