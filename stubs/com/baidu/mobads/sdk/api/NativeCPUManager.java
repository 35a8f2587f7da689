// Stand-in for com.baidu.mobads.sdk.api.NativeCPUManager (Baidu content SDK, not served by a registry): loads a
// page of the content feed for a channel. A load answers plain placeholder items (the word "Ad" and the channel,
// no address) through onAdLoaded, or onAdError for an empty app id; a registered item reports its impression when
// its view is attached and a click when it is tapped.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        void onExitLp();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int enumId, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    /** The performance messages a placeholder item reports. */
    public static final String IMPRESSION = "onImpression";
    public static final String CLICK = "onClick";
    static final int ITEMS_PER_PAGE = 4;

    private final Context context;
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * pageIndex and channelId only label the items; isRefresh, the stored request and the timeout
     * are ignored, and every successful page holds exactly four placeholder items.
     */
    public void loadAd(final int pageIndex, final int channelId, boolean isRefresh) {
        StandInAds.post(appId, () -> listener.onAdError(StandInAds.NO_AD, StandInAds.ERROR_NO_AD), () -> {
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < ITEMS_PER_PAGE; i++) {
                items.add(new Item(channelId, pageIndex, i));
            }
            listener.onAdLoaded(items);
        });
    }

    private static final class Item implements IBasicCPUData {
        private final String title;
        private final long hotId;

        Item(int channelId, int page, int index) {
            this.title = "Ad " + channelId + "-" + page + "-" + index;
            // hotId is page times 100 plus index, so page 2, item 3 gives 203; the empty texts and
            // null images below stand in for served content.
            this.hotId = page * 100L + index;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public String getContentClickUrl() {
            return "";
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getBaiduLogoUrl() {
            return null;
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public long getHotId() {
            return hotId;
        }

        @Override
        public String getHotWord() {
            return title;
        }

        @Override
        public String getImage() {
            return null;
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return null;
        }

        @Override
        public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews,
                final CpuNativeStatusCB callback) {
            if (callback == null) {
                return;
            }
            // creativeViews is ignored; clicks and the single impression on first attach are
            // reported as the plain CLICK and IMPRESSION strings.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onNotifyPerformance(CLICK);
                }
            };
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(click);
                }
            }
            if (view != null) {
                if (view.isAttachedToWindow()) {
                    callback.onNotifyPerformance(IMPRESSION);
                } else {
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            v.removeOnAttachStateChangeListener(this);
                            callback.onNotifyPerformance(IMPRESSION);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                }
            }
        }
    }
}
