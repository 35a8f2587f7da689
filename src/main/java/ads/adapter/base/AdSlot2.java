/*
 * Wraps one ad request for a tagged slot and relays the ad manager's callbacks to an optional
 * listener. Creating a slot registers it with AdManager3. The setParams methods store the
 * targeting values, and requestAd asks the manager for a load id. A request then arrives through
 * onItemReady or loadItem. show copies the stored values into the request's extras and opens it
 * through AdEngine. closeIfShown, close and detach end the slot; the shown, closedSent, destroyed
 * and dispatched flags keep these steps from repeating or running too late.
 */
package ads.adapter.base;

import app.asset.loader.LogHelper;
import app.ad.view2.AdInfo2;
import app.support.strings.codec.impl.StringDecoder;
import com.uyg.AdNativeBridge;
import sdk.core.ads.engine.AdEngine;
import com.vg.nativecodec.NativeStringDecoder;

public class AdSlot2 implements AdRender {
    public interface AdListener {
        void onLoaded();
        void onReady();
        void onAttached(boolean ready);
        void onError(UserProfile error);
        void onShow();
        void onDismiss();
        void onClose();
        void onFailed(UserProfile error);
        void onRetry();
    }

    public String tag = "";
    /**
     * Holds at most one request: attachItem keeps the first one given, and only detach clears it
     * for another.
     */
    private AdRequest item = null;
    private AdListener listener = null;
    /**
     * ratio is set only by setParamsWithRatio; otherwise it stays 0 and goes into the request key
     * as 0.
     */
    private int adType, slotIndex, sizeCode, extra, ratio;
    /**
     * Stays -1 until requestAd runs; after that, negative values are load error codes.
     */
    private int renderId = -1;
    private boolean shown = false;
    private boolean closedSent = false;
    private boolean destroyed = false;
    /**
     * Makes onItemReady act only once for the slot's whole life, even after detach.
     */
    private boolean dispatched = false;

    private AdSlot2() {}

    /**
     * Every create call registers the slot with the manager; only detach (also reached by release
     * and close) removes it.
     */
    private AdSlot2(String t) {
        tag = t;
        AdManager3.getInstance().addRender(this);
    }

    public static AdSlot2 create(String tag) {
        return new AdSlot2(tag);
    }

    public boolean isShown() { return shown; }

    /**
     * Status 1 marks the request as held by a slot, which is the status requestAd checks before
     * reusing a request.
     */
    public void attachItem(AdRequest i) {
        if (item == null) {
            item = i;
            item.setAdUnitId(resolveTag());
            item.setTag(tag);
            item.setStatus(1);
        }
    }

    public void loadItem(AdRequest i) {
        if (item != null) return;
        if (i != null) {
            attachItem(i);
            if (listener != null) listener.onLoaded();
        }
    }

    public void setParams(int ty, int slot, int sz, int run) {
        adType = ty;
        slotIndex = slot;
        sizeCode = sz;
        extra = run;
    }

    /**
     * Returns without effect after markDestroyed, or while no request is held or its state has
     * reached STATE_SHOWABLE (the same test as isReady). shown is set before opening so that
     * closeIfShown can close the ad later.
     */
    public void show(ActivityHost host) {
        if (destroyed) return;
        if (item == null || item.getState() >= AdRequest.STATE_SHOWABLE) {
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 139), NativeStringDecoder.decode(new byte[]{}, 96));
            return;
        }
        if (host != null) {
            shown = true;
            item.putExtra(StringDecoder.decode(new byte[]{}, 153), String.valueOf(adType));
            item.putExtra(NativeStringDecoder.decode(new byte[]{}, 104), String.valueOf(slotIndex));
            item.putExtra(StringDecoder.decode(new byte[]{}, 197), String.valueOf(sizeCode));
            item.putExtra(StringDecoder.decode(new byte[]{}, 101), String.valueOf(extra));
            AdEngine.instance().openItem(item, host);
        } else {
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 143));
        }
    }

    /**
     * Works like show, but first replaces the request's tag with t.
     */
    public void showTagged(String t, ActivityHost host) {
        if (destroyed) return;
        if (item == null || item.getState() >= AdRequest.STATE_SHOWABLE) {
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 83));
            return;
        }
        if (host != null) {
            shown = true;
            item.setTag(t);
            item.putExtra(StringDecoder.decode(new byte[]{}, 82), String.valueOf(adType));
            item.putExtra(NativeStringDecoder.decode(new byte[]{}, 226), String.valueOf(slotIndex));
            item.putExtra(NativeStringDecoder.decode(new byte[]{}, 92), String.valueOf(sizeCode));
            item.putExtra(StringDecoder.decode(new byte[]{}, 230), String.valueOf(extra));
            AdEngine.instance().openItem(item, host);
        } else {
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 27));
        }
    }

    public void close() {
        if (listener != null) listener.onClose();
        release();
    }

    /**
     * Status 0 frees the request, and clearing the listener drops any callbacks that arrive later.
     */
    public void detach() {
        AdManager3.getInstance().removeRender(this);
        if (item != null) item.setStatus(0);
        item = null;
        listener = null;
    }

    public void setListener(AdListener l) { listener = l; }

    public void onDismiss() {
        if (listener != null) listener.onDismiss();
    }

    public AdInfo2 getAdInfo() {
        return AdManager2.shared().getAdInfo(item);
    }

    /**
     * Example: a first onLoadEnd with a request while item is null attaches it, then calls
     * onLoaded and onAttached(true); a second call returns at once.
     */
    public void onItemReady(AdRequest ix) {
        if (dispatched) return;
        dispatched = true;
        if (ix != null && item == null) {
            attachItem(ix);
            if (listener != null) listener.onLoaded();
        }
        if (listener != null) listener.onAttached(item != null);
    }

    public String resolveTag() {
        return AdNativeBridge.encodeTag(tag);
    }

    public void requestAd() {
        renderId = AdManager3.getInstance().loadAD(tag);
        String t = tag;
        int s = sizeCode, r = extra, ty = adType, sl = slotIndex, rt = ratio;
        // A negative id means the load failed; an existing request for the same key is used instead if present
        if (renderId < 0) {
            String k = AdNativeBridge.buildRequestKey(t, s, r, ty, sl, rt);
            AdRequest ex = AdEngine.instance().getItem(k);
            if (ex != null && ex.getStatus() != 1) { onItemReady(ex); return; }
            UserProfile e;
            if (renderId == -1) e = new UserProfile(StringDecoder.decode(new byte[]{}, 249), NativeStringDecoder.decode(new byte[]{}, 225), "", "");
            else if (renderId == -2) e = new UserProfile(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 212), "", "");
            else if (renderId == -3) e = new UserProfile(StringDecoder.decode(new byte[]{}, 188), NativeStringDecoder.decode(new byte[]{}, 245), "", "");
            else if (renderId == -4) e = new UserProfile(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 31), "", "");
            else if (renderId == -5) e = new UserProfile(NativeStringDecoder.decode(new byte[]{}, 245), NativeStringDecoder.decode(new byte[]{}, 134), "", "");
            else e = new UserProfile(String.valueOf(renderId), "", "", "");
            if (listener != null) { listener.onError(e); listener.onAttached(false); }
        } else {
            String k = AdNativeBridge.buildRequestKey(t, s, r, ty, sl, rt);
            AdRequest ex = AdEngine.instance().getItem(k);
            // When a free request already exists under the key, onReady is not sent.
            if (ex != null && ex.getStatus() != 1) return;
            if (listener != null) listener.onReady();
        }
    }

    public void reportFailed(UserProfile e) {
        if (listener != null) listener.onFailed(e);
    }

    public void reportError(UserProfile e) {
        if (listener != null) listener.onError(e);
    }

    public AdRequest getItem() { return item; }
    public int getRenderId() { return renderId; }
    public void setParamsWithRatio(int ty, int sl, int sz, int run, int rt) {
        adType = ty;
        slotIndex = sl;
        sizeCode = sz;
        extra = run;
        ratio = rt;
    }

    public void notifyShow() { if (listener != null) listener.onShow(); }
    public void release() { detach(); }
    public String getTag() { return tag; }
    public void retry() { if (listener != null) listener.onRetry(); }
    public boolean isReady() { return item != null && item.getState() < AdRequest.STATE_SHOWABLE; }

    /**
     * closedSent makes closeAD go out at most once, and only after show or showTagged has set
     * shown.
     */
    public void closeIfShown() {
        String s = NativeStringDecoder.decode(new byte[]{}, 27) + shown
                + NativeStringDecoder.decode(new byte[]{}, 143)
                + closedSent;
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 124), s);
        if (shown && !closedSent) {
            closedSent = true;
            AdManager3.getInstance().closeAD(this);
        }
    }

    /**
     * cb is called directly, so it must not be null; from this point both show methods return
     * early.
     */
    public void markDestroyed(ActionCallback cb) {
        destroyed = true;
        cb.onPrimary();
    }

    // AdRender: AdManager3 tells the render of its ad's events
    @Override
    public String getKey() { return tag; }
    @Override
    public int getLoadId() { return renderId; }
    /**
     * Clicks and successful opens are ignored by this slot.
     */
    @Override
    public void onClick() { }
    @Override
    public void onShow() { notifyShow(); }
    @Override
    public void onOpenSuccess() { }
    @Override
    public void onOpenFail(UserProfile e) { reportFailed(e); }
    @Override
    public void onLoadEnd(AdRequest i) { onItemReady(i); }
    @Override
    public void onLoadFail(UserProfile e) { reportError(e); }
    /**
     * The manager's close reaches the listener as onDismiss; listener.onClose comes only from
     * close().
     */
    @Override
    public void onClose() { onDismiss(); }
    @Override
    public void onLoaded(AdRequest i) { loadItem(i); }
}
