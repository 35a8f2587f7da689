// Stand-in for the Pangle "vk" SDK loader implementation: answers a load with placeholder ads, an empty code id with
// an error, on the main thread as the SDK does.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class StandInVfNative implements TTVfNative {
    static final int ERROR_NO_CODE_ID = 40006;
    static final String ERROR_NO_CODE_ID_MSG = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    StandInVfNative(Context context) {
        this.context = context;
    }

    private static boolean missing(VfSlot slot) {
        return slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    private static int count(VfSlot slot) {
        return Math.max(1, slot.getAdCount());
    }

    private void post(final VfSlot slot, final ErrorSink sink, final Runnable onLoad) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (missing(slot)) {
                    sink.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                } else {
                    onLoad.run();
                }
            }
        });
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    @Override
    public void loadNtExpressVn(final VfSlot slot, final NtExpressVfListener listener) {
        post(slot, listener::onError, new Runnable() {
            @Override
            public void run() {
                List<NtExpressVn> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) {
                    ads.add(new NtExpressVn(slot));
                }
                listener.onNtExpressVnLoaded(ads);
            }
        });
    }

    @Override
    public void loadItExpressVi(VfSlot slot, NtExpressVfListener listener) {
        loadNtExpressVn(slot, listener);
    }

    @Override
    public void loadExpressDrawVf(final VfSlot slot, final NtExpressVfListener listener) {
        post(slot, listener::onError, new Runnable() {
            @Override
            public void run() {
                List<NtExpressVf> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) {
                    ads.add(new NtExpressVf(slot));
                }
                listener.onVfLoad(ads);
            }
        });
    }

    @Override
    public void loadVfList(final VfSlot slot, final VfListListener listener) {
        post(slot, listener::onError, new Runnable() {
            @Override
            public void run() {
                List<VfFeed> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) {
                    ads.add(new VfFeed(slot));
                }
                listener.onVfLoad(ads);
            }
        });
    }

    @Override
    public void loadDrawVfList(final VfSlot slot, final DrawVfListListener listener) {
        post(slot, listener::onError, new Runnable() {
            @Override
            public void run() {
                List<VfDraw> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) {
                    ads.add(new VfDraw(slot));
                }
                listener.onVfLoad(ads);
            }
        });
    }

    @Override
    public void loadRdVideoVr(final VfSlot slot, final RdVideoVfListener listener) {
        post(slot, listener::onError, new Runnable() {
            @Override
            public void run() {
                RdVideoVf ad = new RdVideoVf(slot);
                listener.onRdVideoVfLoad(ad);
                listener.onRdVideoCached(ad);
            }
        });
    }
}
