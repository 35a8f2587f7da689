// Stand-in for the Pangle "vk" SDK ad loader (com.bykv.vk.openvk.TTVfNative). The express listener carries the two
// callbacks the project's loaders implement (list loads and bid loads); each load calls the one it answers with.
package com.bykv.vk.openvk;

import java.util.List;

public interface TTVfNative {
    interface NtExpressVfListener {
        void onError(int code, String message);

        default void onVfLoad(List<NtExpressVf> ads) {
        }

        default void onNtExpressVnLoaded(List<NtExpressVn> ads) {
        }
    }

    interface VfListListener {
        void onError(int code, String message);

        void onVfLoad(List<VfFeed> ads);
    }

    interface DrawVfListListener {
        void onError(int code, String message);

        void onVfLoad(List<VfDraw> ads);
    }

    interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVfLoad(RdVideoVf ad);

        void onRdVideoCached(RdVideoVf ad);
    }

    void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener);

    void loadItExpressVi(VfSlot slot, NtExpressVfListener listener);

    void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener);

    void loadVfList(VfSlot slot, VfListListener listener);

    void loadDrawVfList(VfSlot slot, DrawVfListListener listener);

    void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener);
}
