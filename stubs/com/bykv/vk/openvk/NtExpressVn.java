// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.NtExpressVn): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class NtExpressVn extends StandInVfAd {
    NtExpressVn(VfSlot slot) {
        super(slot);
    }
}
