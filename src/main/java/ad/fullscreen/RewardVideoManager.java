/*
 * Loads and shows rewarded video ads through the com.qq.e RewardVideoAD SDK, one SDK object per ad
 * request. A request goes through queueAd, which either holds it back in pendingRequests when a
 * stored ad already uses the same position id, or passes it to loadAd. loadAd builds the SDK
 * object, stores it in ads under the request id and starts loading, and its SDK callbacks then
 * drive the request through received, ready, bidding, error and reward states. showAd makes the
 * request the current listener, removes its ad from ads and shows it. When an ad closes or fails
 * to load, the lowest-id pending request is taken out and sent back through queueAd.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.velraria.probe.DeviceInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Field;
import java.util.Map;

import ads.common.format.util.StringAppender;
import ads.common.text.codec.impl.StringDecoder;
import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoManager extends AdRender {
    /**
     * Loaded or loading SDK ads keyed by request id. An entry is added just before loadAD and
     * removed when its ad is shown or when onError takes the load-failure branch.
     */
    private final SparseArray<RewardVideoAD> ads = new SparseArray<>();
    /**
     * Requests held back because a stored ad had the same position id. They are drained one at a
     * time by onADClose and by the load-failure branch of onError.
     */
    private final SparseArray<AdRequest> pendingRequests = new SparseArray<>();
    /**
     * Reset by showAd; set by onReward, onVideoComplete and one onError case; read by onADClose to
     * choose between reward and error.
     */
    private boolean rewarded = false;
    /**
     * The request being shown. Exposure, click, reward and close callbacks go to it, while load
     * callbacks use the request captured by loadAd.
     */
    public AdRequest listener;

    // Returns the first String field of the ad object (its placement id) via reflection.
    private String readStringField(RewardVideoAD rewardVideoAD) {
        // Each declared field is looked up again by name and made accessible so that private
        // fields can be read. getDeclaredFields returns fields in no particular order, so the
        // first String found depends on the runtime.
        try {
            Class<?> adClass = rewardVideoAD.getClass();
            Field[] declaredFields = adClass.getDeclaredFields();
            for (Field field : declaredFields) {
                Field declaredField = adClass.getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                Object obj = declaredField.get(rewardVideoAD);
                if (obj instanceof String) {
                    return (String) obj;
                }
            }
        } catch (NoSuchFieldException e) {
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 68), NativeStringDecoder.decodeString(new byte[0], 104) + e.getMessage());
        } catch (IllegalAccessException e2) {
            LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 179), StringDecoder.decodeString(new byte[0], 204) + e2.getMessage());
        }
        // Reached when no field holds a String or reflection throws. A null result never equals a
        // position id in queueAd, so that ad counts as no match.
        return null;
    }

    private void loadAd(final AdRequest request) {
        if (request != null) {
            request.markLoading();
        }
        // The anonymous listener captures request, so each SDK object reports its load results to
        // the request that created it.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(AdEngine.instance().getApplication(), request.getPosId(), new RewardVideoADListener() { // from class: ad.fullscreen.RewardVideoManager.1
            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADExpose() {
                LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 70), StringAppender.appendTo(RewardVideoManager.this.listener, new StringBuilder().append(StringDecoder.decodeString(new byte[0], 9))));
                if (RewardVideoManager.this.listener != null) {
                    RewardVideoManager.this.listener.onExposed();
                    // Called only after onExposed, and only when a shown request is set.
                    EventReporter.flushRecords(RewardVideoManager.this.listener);
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADShow() {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 48), StringAppender.appendTo(request, new StringBuilder().append(NativeStringDecoder.decodeString(new byte[0], 129))));
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClick() {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 53), NativeStringDecoder.decodeString(new byte[0], 79));
                if (RewardVideoManager.this.listener != null) {
                    RewardVideoManager.this.listener.onClick();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onReward(Map<String, Object> map) {
                // Recorded here so that onADClose later reports a reward rather than an error.
                RewardVideoManager.this.rewarded = true;
                LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 158), StringAppender.appendTo(RewardVideoManager.this.listener, new StringBuilder(StringDecoder.decodeString(new byte[0], 223))
                        .append(map.toString())
                        .append(StringDecoder.decodeString(new byte[0], 155))));
                if (RewardVideoManager.this.listener != null) {
                    RewardVideoManager.this.listener.onReward();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADClose() {
                LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 94), StringDecoder.decodeString(new byte[0], 78) + RewardVideoManager.this.listener.getId() + StringDecoder.decodeString(new byte[0], 63) + RewardVideoManager.this.rewarded);
                // The close outcome depends only on the rewarded flag gathered since the last
                // showAd.
                if (RewardVideoManager.this.rewarded) {
                    if (RewardVideoManager.this.listener != null) {
                        RewardVideoManager.this.listener.onReward();
                    }
                } else {
                    if (RewardVideoManager.this.listener != null) {
                        RewardVideoManager.this.listener.onError("", NativeStringDecoder.decodeString(new byte[0], 73));
                    }
                    // A duration of 0 is Toast.LENGTH_SHORT. The toast is shown even when no
                    // listener is set.
                    Toast.makeText(AdEngine.instance().getApplication(), StringDecoder.decodeString(new byte[0], 224), 0).show();
                }
                if (RewardVideoManager.this.listener != null) {
                    // onClose follows either the reward or the error call, so the listener sees
                    // its outcome before the close.
                    RewardVideoManager.this.listener.onClose();
                }
                if (RewardVideoManager.this.pendingRequests.size() > 0) {
                    // SparseArray keeps keys in ascending order, so valueAt(0) is the pending
                    // request with the lowest id, not the oldest one. For pending ids {9, 4},
                    // request 4 goes first.
                    AdRequest adRequest = (AdRequest) RewardVideoManager.this.pendingRequests.valueAt(0);
                    // Removed before queueAd, which may put it back if another stored ad still has
                    // the same position id.
                    RewardVideoManager.this.pendingRequests.remove(adRequest.getId());
                    RewardVideoManager.this.queueAd(adRequest);
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoCached() {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 184), StringAppender.appendTo(request, new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 99))));
                RewardVideoAD rewardVideoAD2 = (RewardVideoAD) RewardVideoManager.this.ads.get(request.getId());
                if (request.isBidding()) {
                    // A bidding request needs its stored SDK object to read a price, so a missing
                    // entry ends in an error.
                    if (rewardVideoAD2 == null) {
                        request.onError("", NativeStringDecoder.decodeString(new byte[0], 102));
                        return;
                    }
                    request.setBidCallback(new AdRequest.AdCallback() { // from class: ad.fullscreen.RewardVideoManager.1.1
                        @Override // ads.adapter.base.AdRequest.AdCallback
                        public void onFail() {
                            LogHelper.logTagged(StringDecoder.decodeString(new byte[0], 153), NativeStringDecoder.decodeString(new byte[0], 84));
                            // A lost bid sends the same request back through requeue with the ads
                            // map.
                            RewardVideoManager.this.requeue(RewardVideoManager.this.ads, request);
                        }

                        @Override // ads.adapter.base.AdRequest.AdCallback
                        public void onWin() {
                            LogHelper.logTagged(StringDecoder.decodeString(new byte[0], 107), StringDecoder.decodeString(new byte[0], 71));
                            request.onReady();
                        }
                    });
                    // A value of -1 is treated as no price. Any other value, for example 1500, is
                    // passed unchanged to setEcpm.
                    if (rewardVideoAD2.getECPM() != -1) {
                        request.setEcpm(rewardVideoAD2.getECPM());
                    } else {
                        request.onError("", NativeStringDecoder.decodeString(new byte[0], 79));
                    }
                } else {
                    // Non-bidding requests become ready as soon as the video is cached, with no
                    // price step.
                    request.onReady();
                }
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onADLoad() {
                LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 145), StringAppender.appendTo(request, new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 194))));
                RewardVideoAD rewardVideoAD2 = (RewardVideoAD) RewardVideoManager.this.ads.get(request.getId());
                // The extra value is copied into the request only when the SDK returns a non-empty
                // string for it.
                if (rewardVideoAD2 != null && rewardVideoAD2.getExtraInfo() != null && !TextUtils.isEmpty((String) rewardVideoAD2.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[0], 120)))) {
                    request.putExtra(NativeStringDecoder.decodeString(new byte[0], 59), (String) rewardVideoAD2.getExtraInfo().get(NativeStringDecoder.decodeString(new byte[0], 124)));
                }
                // onReceived is called before the presence check, so a request whose entry is gone
                // gets onReceived and then onError.
                request.onReceived();
                if (rewardVideoAD2 != null) {
                    String apkInfoUrl = rewardVideoAD2.getApkInfoUrl();
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[0], 234), StringAppender.appendString(new byte[0], 255, new StringBuilder(), apkInfoUrl));
                    if (request.isBidding()) {
                        // Bidding requests record the SDK eCPM, while fixed-price requests record
                        // their own price. For example, an eCPM of 1200 is recorded as "1200".
                        EventReporter.addRecord(request, apkInfoUrl, rewardVideoAD2.getECPM() + "");
                        return;
                    } else {
                        EventReporter.addRecord(request, apkInfoUrl, request.getPrice() + "");
                        return;
                    }
                }
                request.onError("", NativeStringDecoder.decodeString(new byte[0], 59));
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onVideoComplete() {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 81), StringAppender.appendTo(RewardVideoManager.this.listener, new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 110))));
                // Finishing the video also counts as rewarded, even if onReward never arrives.
                RewardVideoManager.this.rewarded = true;
            }

            @Override // com.qq.e.ads.rewardvideo.RewardVideoADListener
            public void onError(AdError adError) {
                LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 169), NativeStringDecoder.decodeString(new byte[0], 169) + adError.getErrorMsg());
                // Codes 4015 and 4014, and requests in the pending or skipped state, skip this
                // branch. All other errors count as a load failure: the request fails, its ad is
                // dropped and the next pending request is started.
                if (adError.getErrorCode() != 4015 && adError.getErrorCode() != 4014 && request.getState() != AdRequest.STATE_PENDING && request.getState() != AdRequest.STATE_SKIPPED) {
                    request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    RewardVideoManager.this.ads.remove(request.getId());
                    if (RewardVideoManager.this.pendingRequests.size() > 0) {
                        AdRequest adRequest = (AdRequest) RewardVideoManager.this.pendingRequests.valueAt(0);
                        RewardVideoManager.this.pendingRequests.remove(adRequest.getId());
                        RewardVideoManager.this.queueAd(adRequest);
                        return;
                    }
                    return;
                }
                // Errors outside the load-failure branch go to the shown request, except those
                // whose message contains the checked text, which only set the reward flag.
                if (adError.getErrorMsg().contains(StringDecoder.decodeString(new byte[0], 141))) {
                    RewardVideoManager.this.rewarded = true;
                } else if (RewardVideoManager.this.listener != null) {
                    RewardVideoManager.this.listener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
        });
        JSONObject jSONObject = new JSONObject();
        try {
            // The custom data carries the bid floor and placement. If put throws, the exception is
            // printed and whatever was added before it is still sent.
            jSONObject.put(StringDecoder.decodeString(new byte[0], 115), request.getBidFloor());
            jSONObject.put(NativeStringDecoder.decodeString(new byte[0], 120), request.getPlacement());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Catching Throwable lets the load continue without verification options if building
            // them fails.
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(DeviceInfo.getDeviceSerial()).setCustomData(jSONObject.toString()).build());
        } catch (Throwable th) {
            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[0], 224), StringDecoder.decodeString(new byte[0], 28));
        }
        LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 22), StringDecoder.decodeString(new byte[0], 210) + request.getId());
        // Stored before loadAD so that callbacks can find the object with
        // ads.get(request.getId()).
        this.ads.put(request.getId(), rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // Passes the ads map with the request, as the lost-bid callback does.
        requeue(this.ads, adRequest);
    }

    @Override
    public void showAd(AdRequest adRequest, ActivityHost activityHost) {
        LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 87), (StringDecoder.decodeString(new byte[0], 155) + adRequest.getId()));
        // Both values are set before any check, so the failure path below also replaces the
        // current listener.
        this.rewarded = false;
        this.listener = adRequest;
        RewardVideoAD rewardVideoAD = this.ads.get(adRequest.getId());
        if (rewardVideoAD != null && !rewardVideoAD.hasShown() && activityHost != null && activityHost.getActivity() != null) {
            notifyWin(this.ads, adRequest);
            // Removing the entry before showAD means later queueAd calls no longer hold back
            // requests for this ad's position id.
            this.ads.remove(this.listener.getId());
            rewardVideoAD.showAD(activityHost.getActivity());
            return;
        }
        // The error message is chosen by the first check that failed, in the same order as the
        // condition above.
        adRequest.onError("", rewardVideoAD == null ? NativeStringDecoder.decodeString(new byte[0], 87) : rewardVideoAD.hasShown() ? StringDecoder.decodeString(new byte[0], 75) : activityHost == null ? NativeStringDecoder.decodeString(new byte[0], 115) : activityHost.getActivity() == null ? StringDecoder.decodeString(new byte[0], 93) : NativeStringDecoder.decodeString(new byte[0], 224));
    }

    public void queueAd(AdRequest adRequest) {
        LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 157), NativeStringDecoder.decodeString(new byte[0], 135) + adRequest.getId());
        // Each stored ad with a matching position id puts the request into pendingRequests under
        // its own id, so several matches just overwrite one entry. For example, with ad 3 for
        // position "A" stored, request 7 for "A" waits in pendingRequests until ad 3 closes or
        // fails.
        if (this.ads.size() >= 1) {
            boolean matched = false;
            for (int i = 0; i < this.ads.size(); i++) {
                RewardVideoAD rewardVideoAD = this.ads.valueAt(i);
                if (adRequest.getPosId().equals(readStringField(rewardVideoAD))) {
                    LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 53), StringDecoder.decodeString(new byte[0], 184));
                    matched = true;
                    this.pendingRequests.put(adRequest.getId(), adRequest);
                }
            }
            if (matched) {
                return;
            } else {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[0], 211), StringDecoder.decodeString(new byte[0], 74));
            }
        }
        // Reached when ads is empty or no stored ad matched, so the request loads at once.
        loadAd(adRequest);
    }
}
