// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.NtExpressVf): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class NtExpressVf extends StandInVfAd {
    NtExpressVf(VfSlot slot) {
        super(slot);
    }
}
