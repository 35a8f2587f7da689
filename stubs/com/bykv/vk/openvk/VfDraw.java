// Stand-in for a Pangle "vk" SDK ad object (com.bykv.vk.openvk.VfDraw): the placeholder ad for the slot it was loaded for.
package com.bykv.vk.openvk;

public class VfDraw extends StandInVfAd {
    VfDraw(VfSlot slot) {
        super(slot);
    }
}
