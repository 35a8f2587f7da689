// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.NtExpressVn): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class NtExpressVn {
    private final VfSlot slot;

    NtExpressVn(VfSlot slot) {
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.getCodeId();
    }
}
