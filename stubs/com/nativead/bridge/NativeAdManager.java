// Stand-in for com.nativead.bridge.NativeAdManager, the mediation's native ad-view bridge (no native
// library for it here). It keeps the pending ads the Java layer hands it by id; with no native side
// no ad can be loaded or started: a load fails through the request's error path, starts and updates
// answer false, and closes are only logged.
package com.nativead.bridge;

import android.util.Log;
import android.util.SparseArray;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;

public class NativeAdManager {
    private static final String TAG = "NativeAdManager";
    private final SparseArray<Object> pendingAds = new SparseArray<>();

    public void loadAd(AdRequest request, ActivityHost host) {
        request.onError("-1", TAG);
    }

    public boolean startAd(AdInfo2 info, ActivityHost host) {
        return false;
    }

    public void showOpenAd(AdInfo2 info) {
        Log.d(TAG, "open ad");
    }

    public boolean updateAd(AdRequest request) {
        return false;
    }

    public void putPendingAd(int id, Object ad) {
        pendingAds.put(id, ad);
    }

    public Object getPendingAd(int id) {
        return pendingAds.get(id);
    }

    public void removePendingAd(int id) {
        pendingAds.remove(id);
    }

    public void closeAdView(int id) {
        Log.d(TAG, "close " + id);
    }

    public void closeAdsOfType(String type) {
        Log.d(TAG, "close all " + type);
    }

    public void onAdEvent(int id, int event, Object data) {
        Log.d(TAG, "event " + id + " " + event);
    }
}
