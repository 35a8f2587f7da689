// Stand-in for the Pangle "vk" SDK loader implementation: answers a load with placeholder ads, an empty code id with
// an error, on the main thread as the SDK does.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class StandInVfNative implements TTVfNative {
    static final int ERROR_NO_CODE_ID = 40006;
    static final String ERROR_NO_CODE_ID_MSG = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StandInVfNative(Context context) {
        this.context = context;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    /**
     * Unlike the real SDK, which requests ads from its server and can fail for other reasons, this
     * stub makes no request and fails only on a missing slot or an empty code id.
     */
    private void post(final VfSlot slot, final ErrorSink sink, final Runnable onLoad) {
        handler.post(() -> {
            if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                sink.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                onLoad.run();
            }
        });
    }

    /** The slot's count of ads (at least one), each made anew for the slot. */
    private static <T> List<T> ads(VfSlot slot, Function<VfSlot, T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(make.apply(slot));
        }
        return ads;
    }

    @Override
    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        post(slot, listener::onError, () -> listener.onNtExpressVnLoaded(ads(slot, NtExpressVn::new)));
    }

    @Override
    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        loadNtExpressVn(slot, listener);
    }

    @Override
    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        post(slot, listener::onError, () -> listener.onVfLoad(ads(slot, NtExpressVf::new)));
    }

    @Override
    public void loadVfList(VfSlot slot, VfListListener listener) {
        post(slot, listener::onError, () -> listener.onVfLoad(ads(slot, VfFeed::new)));
    }

    @Override
    public void loadDrawVfList(VfSlot slot, DrawVfListListener listener) {
        post(slot, listener::onError, () -> listener.onVfLoad(ads(slot, VfDraw::new)));
    }

    @Override
    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        post(slot, listener::onError, () -> {
            RdVideoVf ad = new RdVideoVf(slot);
            listener.onRdVideoVfLoad(ad);
            listener.onRdVideoCached(ad);
        });
    }
}
