// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.VfFeed): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class VfFeed extends StandInVfAd {
    VfFeed(VfSlot slot) {
        super(slot);
    }
}
