/*
 * Drives a live-room card. startRequest sends one load request through ReportClient with a new
 * LiveCardLoadCallback and records a RequestState under that callback's hash code, while the
 * requesting flag blocks overlapping requests. bind(host) stores the host and registers
 * dataCallback with AdPlayerRegistry. An AdRecord whose key equals cardId queues message 1 on the
 * main-looper handler, and onMessage then clears requesting and hands any pending result to the
 * host once. unbind detaches the host, removes the registry listener and drops all queued
 * messages.
 */
package app.livecard.core;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.vg.nativecodec.NativeStringDecoder;

import feed.fragment.BindableHolder;

import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.LogUtils;
import app.bitmap.util.WeakHandler;
import app.callbacks.ReportClient;
import app.feed.model.FeedItem;
import app.live.entrance.LiveEntranceApi;
import app.live.entrance.LiveEntranceItem;
import app.video.bridge.BuildFlags;
import app.support.text.codec.internal.StringDecoder;
import app.event.bus.BusEvent;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.content.sdk.core.internal.busevent.AdRecord;
import app.net.response.ListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 直播间卡片.
 */
public class LiveCardWidget extends BindableHolder<LoadCallback> implements WeakHandler.MessageCallback {

    /**
     * Set in startRequest and cleared only when onMessage handles message 1.
     */
    public boolean requesting = false;

    public DPWidgetLiveCardParams params;

    public String cardId;

    public LiveCardReporter controller;

    public EventInfo dataSource;

    /**
     * Bound to the main looper, so onMessage and the host's onLoaded run on the UI thread
     * whichever thread sends the message.
     */
    public WeakHandler h = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Keyed by the hash code of each request's LiveCardLoadCallback; getOrCreateState adds entries
     * and this class never removes them.
     */
    public Map<Integer, RequestState> requestStates = new ConcurrentHashMap<>();

    public boolean autoRefresh = true;

    /**
     * Read by startRequest: true sets initial state 0 and one load reason, false sets state 2 and
     * another.
     */
    public boolean useCache = true;

    /**
     * Empty LiveEntranceItem that the no-argument bind() registers whenever BuildFlags.liveApi is
     * non-null.
     */
    public final LiveEntranceItem noopListener = new LiveEntranceItem() {
    };

    /**
     * Only AdRecord events whose key equals cardId trigger delivery; while cardId is null nothing
     * matches.
     */
    public AdPlayerCallback dataCallback = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (!(event instanceof AdRecord)) return;
            AdRecord adRecordEvent = (AdRecord) event;
            if (cardId != null && cardId.equals(adRecordEvent.key)) {
                // Drops any queued message 1 first, so at most one delivery is waiting.
                h.removeMessages(1);
                AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
                try {
                    // Here this is the anonymous callback itself, so it unregisters after the
                    // first matching event.
                    registry.listeners.remove(this);
                } catch (Throwable ignored) {
                    // removal failures are ignored
                }
                h.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Result waiting for onMessage; it is cleared once passed to the host.
     */
    public LoadResult pendingCallback;

    public void bind() {
        LogUtils.logInfo(NativeStringDecoder.decodeString(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 225));
        LiveEntranceApi api = BuildFlags.liveApi;
        if (api != null) {
            api.registerLiveEntry(noopListener);
        }
    }

    /**
     * Copies the items into a List<Object> for onLoaded; null input gives null and an empty list
     * gives an empty list.
     */
    public final List<Object> toObjectList(List<FeedItem> originData) {
        if (originData == null) {
            return null;
        }
        List<Object> resultList = new ArrayList<>();
        for (FeedItem o : originData) {
            resultList.add(o);
        }
        return resultList;
    }

    public void startRequest() {
        // Returns at once while a request is outstanding; because requesting resets only in
        // onMessage, a request that never leads to message 1 blocks all later calls.
        if (requesting) return;
        requesting = true;
        int initialState;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 7), null);
        }

        String attach;

        if (useCache) {
            initialState = 0;
            attach = StringDecoder.decode(new byte[]{}, 90);
        } else {
            attach = StringDecoder.decode(new byte[]{}, 118);
            initialState = 2;
        }
        // Each call makes a new callback, so its hash code normally gives this request its own
        // RequestState entry.
        LiveCardLoadCallback callback = new LiveCardLoadCallback(this, false);
        final int callbackHash = callback.hashCode();
        RequestState state = getOrCreateState(callbackHash);
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes.
        state.timestamp = SystemClock.elapsedRealtime();
        state.state = initialState;
        String noImpressInfo = AdCacheManager.getInstance().getAdInfo(dataSource);
        AdRequestBuilder builder = AdRequestBuilder.create();
        builder.source = NativeStringDecoder.decodeString(new byte[]{}, 44);
        builder.loadReason = attach;
        builder.adInfo = noImpressInfo;
        ReportClient.getInstance().sendEvent(callback, builder, null);
    }

    @Override
    public void bind(LoadCallback host) {
        target = host;
        AdPlayerRegistry.getInstance().addListener(dataCallback);
    }

    @NonNull
    public final RequestState getOrCreateState(int callbackHash) {
        RequestState state = requestStates.get(callbackHash);
        if (state == null) {
            state = new RequestState();
            requestStates.put(callbackHash, state);
        }
        return state;
    }

    @Override
    public void onMessage(Message msg) {
        // message 1 hands the pending result to the bound view
        if (msg.what == 1) {
            h.removeMessages(1);
            // Cleared even when nothing is delivered, so startRequest can run again.
            requesting = false;
            if (target != null && pendingCallback != null) {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 110), NativeStringDecoder.decodeString(new byte[]{}, 43), null);
                // pendingCallback.data must be non-null here, since getItems is called on it
                // directly.
                target.onLoaded(pendingCallback.success, toObjectList(pendingCallback.data.getItems()));
                pendingCallback = null;
            }
        }
    }

    @Override
    public void unbind() {
        target = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            registry.listeners.remove(dataCallback);
        } catch (Throwable ignored) {
            // removal failures are ignored
        }
        // Passing null removes every queued message, so a message 1 sent before unbind is never
        // handled.
        h.removeCallbacksAndMessages(null);
    }

    /**
     * Per-request record of the start time from elapsedRealtime and the initial state code (0 or
     * 2) set in startRequest.
     */
    public static class RequestState {
        public long timestamp;
        public int state;
    }

    /**
     * Pairs a success flag with the response whose items onMessage forwards to the host.
     */
    public static class LoadResult {
        public boolean success;
        public ListResponse data;

        public LoadResult(boolean success, ListResponse data) {
            this.success = success;
            this.data = data;
        }
    }
}
