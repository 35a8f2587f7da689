/*
 * Loads up to three feed ads for config.action, using an image size taken from config.
 */
package app.ad.loader2;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfFeed;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.loader.EventInfo;

public class FeedListLoader extends BaseVfAdapter {
    public FeedListLoader(EventInfo config) {
        super(config);
    }

    @Override
    public void doLoad() {
        int width = config.code;
        int height = config.priority;
        // Both sizes at zero select the 375 by 211 default. If only one is zero, the configured
        // pair, such as 0 by 200, is used.
        if (width == 0 && height == 0) {
            width = 375;
            height = 211;
        }

        // Unlike the express and draw slots, this size goes to setImageAcceptedSize rather than
        // the express view size.
        VfSlot slot = new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdCount(3)
                .build();

        vfNative.loadVfList(slot, new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onVfLoad(List<VfFeed> ads) {
            }
        });


    }
}
