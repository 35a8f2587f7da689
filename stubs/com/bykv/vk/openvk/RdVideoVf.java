// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.RdVideoVf): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class RdVideoVf extends StandInVfAd {
    RdVideoVf(VfSlot slot) {
        super(slot);
    }
}
