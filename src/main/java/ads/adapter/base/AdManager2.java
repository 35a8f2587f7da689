/*
 * Routes ad load and show requests from callers to the ad engines, then relays their outcomes back
 * to callers through the LoadListener and ShowListener callbacks. Listeners live in three maps,
 * all owned by the process-wide instance from shared(): load listeners keyed by trimmed key, show
 * listeners keyed by trimmed placement, and show listeners keyed by request id. loadAd and
 * loadAdWithSize ask AdManager3 to load and report the outcome to the listener at once. startShow
 * registers the listener by request id and opens the request through AdEngine. The notify and
 * finish methods look the listener up again from the AdRequest the engine reports back.
 */
package ads.adapter.base;

import android.text.TextUtils;

import com.uyg.AdNativeBridge;
import sdk.core.ads.engine.AdEngine;
import com.vg.nativecodec.NativeStringDecoder;
import ads.text.codec.core.impl.StringDecoder;
import ads.text.format.helper.DebugLogger;
import app.ad.view2.AdInfo2;
import app.asset.loader.LogHelper;
import app.singleton.Singleton;
import ads.adapter.common.sdk.core.AdManager;

import java.util.HashMap;

public class AdManager2 extends Singleton {
   /**
    * Written by setLoadListener and by successful loads under the trimmed key, but read by
    * loadListenerFor under the request's placement, so a load callback arrives only when those two
    * strings match.
    */
   private final HashMap<String, AdManager2.LoadListener> loadListeners = new HashMap<>();
   private final HashMap<String, AdManager2.ShowListener> showListeners = new HashMap<>();
   /**
    * Filled by startShow and setShowListenerFor, and emptied one entry at a time only by
    * finishShow through clearById.
    */
   private final HashMap<Integer, AdManager2.ShowListener> showListenersById = new HashMap<>();

   /**
    * Removes only the id-keyed entry, so a listener also set for the placement stays registered.
    */
   private void clearById(AdRequest r) {
      if (r != null && this.showListenersById.size() > 0) {
         this.showListenersById.remove(r.getRequestId());
      }

   }

   /**
    * Always returns the same instance kept by Singleton, so every caller shares the three listener
    * maps.
    */
   public static AdManager2 shared() {
      return (AdManager2)getInstance(AdManager2.class);
   }

   /**
    * Uses the placement exactly as the request reports it, with no trimming, and returns null for
    * a null request or an empty placement.
    */
   private AdManager2.LoadListener loadListenerFor(AdRequest r) {
      return r != null && !TextUtils.isEmpty(r.getPlacement()) ? this.loadListeners.get(r.getPlacement()) : null;
   }

   // A listener registered for the request id takes precedence over one registered for the placement.
   private AdManager2.ShowListener showListenerFor(AdRequest r) {
      if (r == null) {
         return null;
      } else if (this.showListenersById.size() > 0 && this.showListenersById.containsKey(r.getRequestId())) {
         return this.showListenersById.get(r.getRequestId());
      } else if (this.showListeners.size() <= 0 || TextUtils.isEmpty(r.getPlacement())) {
         return null;
      } else {
         AdManager2.ShowListener result = this.showListeners.get(r.getPlacement());
         return result;
      }
   }

   public String resolveKey(String s) {
      return AdNativeBridge.nativeNormalize(s);
   }

   /**
    * Messages are dropped, not queued, while AdManager is not ready.
    */
   public void logDebug(String msg) {
      if(AdManager.sharedInstance().isReady()) {
         AdNativeBridge.nativeLog(msg);
      }
   }

   /**
    * A load-side event is delivered as onClicked, and only to a listener whose key equals the
    * request's placement.
    */
   public void notifyLoadListener(AdRequest request) {
      AdManager2.LoadListener listener = this.loadListenerFor(request);
      if(listener != null) {
         listener.onClicked(request);
      }
   }

   public AdRequest getReadyParam(String key) {
      return AdManager3.getInstance().getReadyParam(key);
   }

   public boolean isADReady(String key) {
      return AdManager3.getInstance().isADReady(key);
   }

   /**
    * Placements that trim to empty are ignored silently. A null listener is stored as given, which
    * makes later lookups for that placement return null.
    */
   public void setShowListener(String placement, AdManager2.ShowListener listener) {
      String trimmedPlacement = AdNativeBridge.nativeTrim(placement);
      if(!TextUtils.isEmpty(trimmedPlacement)) {
         this.showListeners.put(trimmedPlacement, listener);
      }
   }

   /**
    * Each call ends the listener's sequence at once: onError then onFinished on failure, or
    * onLoaded on success; no callback is deferred.
    */
   public void loadAd(String key, AdManager2.LoadListener listener) {
      String trimmedKey = AdNativeBridge.nativeTrim(key);
      StringBuilder builder = new StringBuilder();
      String keyMessage = DebugLogger.buildWithText(new byte[]{}, 11, builder, trimmedKey);
      LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 168), keyMessage);
      // An empty key never reaches AdManager3; the listener, if any, gets a fixed error and
      // onFinished.
      if(TextUtils.isEmpty(trimmedKey)) {
         if(listener != null) {
            listener.onError(new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 252),
                    StringDecoder.decodeString(new byte[]{}, 22),
                    "", ""));
            listener.onFinished();
         }

      } else {
         // AdManager3 receives the key as passed in, not the trimmed form used for the map entry;
         // a negative return means failure.
         int type = AdManager3.getInstance().loadAD(key);
         StringBuilder resultBuilder = new StringBuilder();
         String resultMessage = DebugLogger.buildWithNumber(new byte[]{}, 233, resultBuilder, type);
         LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 232), resultMessage);
         if(type < 0) {
            UserProfile errInfo;
            // Codes -1 to -5 each map to their own fixed error pair; any other negative code, such
            // as -9, becomes an error whose first field is the text "-9".
            if(type == -1) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 27),
                       NativeStringDecoder.decodeString(new byte[]{}, 18), "", "");
            } else if(type == -2) {
               errInfo = new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 114),
                       NativeStringDecoder.decodeString(new byte[]{}, 95), "", "");
            } else if(type == -3) {
               errInfo = new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 46),
                       NativeStringDecoder.decodeString(new byte[]{}, 247), "", "");
            } else if(type == -4) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 122),
                       NativeStringDecoder.decodeString(new byte[]{}, 213), "", "");
            } else if(type == -5) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 48),
                       NativeStringDecoder.decodeString(new byte[]{}, 193), "", "");
            } else {
               errInfo = new UserProfile("" + type, "", "", "");
            }

            String errorMessage = NativeStringDecoder.decodeString(new byte[]{}, 41) + errInfo.toJson();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 165), errorMessage);
            if(listener != null) {
               listener.onError(errInfo);
               listener.onFinished();
            }

         } else {
            // A success with no listener leaves any earlier listener for this key in place.
            if(listener != null) {
               this.loadListeners.put(trimmedKey, listener);
               listener.onLoaded();
            }

         }
      }
   }

   /**
    * A successful show is delivered to the show listener as onAdRewarded.
    */
   public void notifyShowSuccess(AdRequest request) {
      AdManager2.ShowListener listener = this.showListenerFor(request);
      if(listener != null) {
         listener.onAdRewarded(request);
      }
   }

   /**
    * The first message is logged even when no listener is found; the second only when one is.
    */
   public void notifyShowStart(AdRequest request) {
      AdManager2.ShowListener listener = this.showListenerFor(request);
      LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 224),
              NativeStringDecoder.decodeString(new byte[]{}, 182));
      if(listener != null) {
         LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 45),
                 StringDecoder.decodeString(new byte[]{}, 125));
         listener.onAdShown(request);
      }

   }

   /**
    * Loads without a listener, so the outcome is only logged and no listener entry is created or
    * replaced.
    */
   public void loadAdSimple(String key) {
      this.loadAd(key, (AdManager2.LoadListener)null);
   }

   /**
    * Delivers onAdClicked and then drops the id-keyed listener. Later events for the same request
    * fall back to the placement listener, if one exists.
    */
   public void finishShow(AdRequest request) {
      String countMessage = StringDecoder.decodeString(new byte[]{}, 99) + this.showListeners.size();
      LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 43), countMessage);
      AdManager2.ShowListener listener = this.showListenerFor(request);
      if(listener != null) {
         LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 99),
                 StringDecoder.decodeString(new byte[]{}, 207));
         listener.onAdClicked(request);
         this.clearById(request);
      }

   }

   /**
    * Looks up the placement exactly as given, without trimming, so it matches only keys stored in
    * trimmed form.
    */
   public void finishLoad(String placement) {
      AdManager2.LoadListener listener = this.loadListeners.get(placement);
      if(listener != null) {
         listener.onFinished();
      }

   }

   /**
    * Returns null for a null request or when no adapter is registered under the request's source
    * name; otherwise the adapter builds the ad info.
    */
   public AdInfo2 getAdInfo(AdRequest r) {
      BaseAdAdapter adapter = r == null ? null : AdEngine.instance().findComponent(r.getSourceName());
      return adapter == null ? null : adapter.getNativeAd(r);
   }

   /**
    * Returns false without calling the native check while AdManager is not ready.
    */
   public boolean isPlacementValid(String key) {
      if(AdManager.sharedInstance().isReady()) {
         boolean success = AdNativeBridge.nativeCheck(key);
         return success;
      } else {
         return false;
      }

   }

   /**
    * The request's id must be set before this call, because later notifications find the listener
    * through it.
    */
   public void startShow(String key, AdRequest request, ActivityHost context, AdManager2.ShowListener listener) {
      String trimmedKey = AdNativeBridge.nativeTrim(key);
      StringBuilder builder = new StringBuilder();
      String keyMessage = DebugLogger.joinText(new byte[]{}, 229, builder, trimmedKey);
      LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 14), keyMessage);
      String listenerMessage = StringDecoder.decodeString(new byte[]{}, 57) + listener;
      LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 17), listenerMessage);
      UserProfile errorInfo;
      // Failures are reported only through onShowFailed: one error for an empty key, another for a
      // null request. With a null listener they are silently ignored.
      if(!TextUtils.isEmpty(trimmedKey)) {
         if(request != null) {
            if(listener != null) {
               // Registered before the engine opens the request, so events raised during openItem
               // already reach this listener.
               this.showListenersById.put(request.getRequestId(), listener);
            }

            // The part of the key before the separator (the whole key without one) identifies the ad unit.
            String separator = NativeStringDecoder.decodeString(new byte[]{}, 152);
            // For example, with a separator "#", key "home#2" gives "home", and "home" stays
            // "home".
            String pureKey = trimmedKey.contains(separator) ? trimmedKey.substring(0, trimmedKey.indexOf(separator)) : trimmedKey;
            StringBuilder pureKeyBuilder = new StringBuilder();
            String pureKeyMessage = DebugLogger.buildWithText(new byte[]{}, 9, pureKeyBuilder, pureKey);
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 199), pureKeyMessage);
            // If the engine already holds a request with this id and keys, the new request reuses
            // those keys and copies one extra value from the old request under a different extra
            // name.
            AdRequest oldRequest = AdEngine.instance().getItemById(request.getId());
            if(oldRequest != null && !oldRequest.getKeys().isEmpty()) {
               request.setKeys(oldRequest.getKeys());
               String oldPriority = oldRequest.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 8));
               request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 213), oldPriority);
            }

            // Only when neither the caller nor an earlier request supplied keys does the unit key
            // become the request's keys and an extra.
            if(request.getKeys().isEmpty()) {
               request.setKeys(pureKey);
               request.putExtra(StringDecoder.decodeString(new byte[]{}, 188), pureKey);
            }

            // The key is stored untrimmed, as the caller passed it.
            request.setSourceKey(key);
            AdEngine.instance().openItem(request, context);
            return;
         }

         if(listener == null) {
            return;
         }

         errorInfo = new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 107),
                 NativeStringDecoder.decodeString(new byte[]{}, 203), "", "");
      } else {
         if(listener == null) {
            return;
         }

         errorInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 249),
                 StringDecoder.decodeString(new byte[]{}, 124), "", "");
      }

      listener.onShowFailed(errorInfo);
   }

   /**
    * Null requests are ignored; otherwise the engine removes the item, and no listener entry is
    * touched.
    */
   public void removeAd(AdRequest r) {
      if(r != null) {
         AdEngine.instance().removeItem(r);
      }

   }

   /**
    * getAdInfo handles a missing item, so an unknown placement id yields null.
    */
   public AdInfo2 getPlacementInfo(String placementId) {
      return getAdInfo(AdEngine.instance().getItem(placementId));
   }

   /**
    * Replaces any listener already stored for the trimmed key; keys that trim to empty are
    * ignored.
    */
   public void setLoadListener(String key, AdManager2.LoadListener listener) {
      String trimmedKey = AdNativeBridge.nativeTrim(key);
      if(!TextUtils.isEmpty(trimmedKey)) {
         this.loadListeners.put(trimmedKey, listener);
      }
   }

   /**
    * Closing does not clear the id-keyed listener; only finishShow does.
    */
   public void notifyShowClosed(AdRequest request) {
      AdManager2.ShowListener listener = this.showListenerFor(request);
      if(listener != null) {
         listener.onAdClosed(request);
      }
   }

   public void notifyLoadFailure(AdRequest request, UserProfile errorInfo) {
      AdManager2.LoadListener listener = this.loadListenerFor(request);
      if(listener != null) {
         listener.onLoadError(request, errorInfo);
      }
   }

   /**
    * Follows the same flow and error mapping as loadAd, except that the requested width and height
    * are passed on to AdManager3.
    */
   public void loadAdWithSize(String key, AdManager2.LoadListener listener, int width, int height) {
      String trimmedKey = AdNativeBridge.nativeTrim(key);
      StringBuilder builder = new StringBuilder();
      String keyMessage = DebugLogger.joinText(new byte[]{}, 40, builder, trimmedKey);
      LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 247), keyMessage);
      if(TextUtils.isEmpty(trimmedKey)) {
         if(listener != null) {
            listener.onError(new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 107),
                    StringDecoder.decodeString(new byte[]{}, 11), "", ""));
            listener.onFinished();
         }

      } else {
         int type = AdManager3.getInstance().loadAD(key, width, height);
         StringBuilder resultBuilder = new StringBuilder();
         String resultMessage = DebugLogger.joinNumber(new byte[]{}, 159, resultBuilder, type);
         LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 100), resultMessage);
         if(type < 0) {
            UserProfile errInfo;
            if(type == -1) {
               errInfo = new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 149),
                       StringDecoder.decodeString(new byte[]{}, 126), "", "");
            } else if(type == -2) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 226),
                       NativeStringDecoder.decodeString(new byte[]{}, 246), "", "");
            } else if(type == -3) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 223),
                       NativeStringDecoder.decodeString(new byte[]{}, 197), "", "");
            } else if(type == -4) {
               errInfo = new UserProfile(StringDecoder.decodeString(new byte[]{}, 161),
                       StringDecoder.decodeString(new byte[]{}, 104), "", "");
            } else if(type == -5) {
               errInfo = new UserProfile(NativeStringDecoder.decodeString(new byte[]{}, 255),
                       NativeStringDecoder.decodeString(new byte[]{}, 120), "", "");
            } else {
               errInfo = new UserProfile("" + type, "", "", "");
            }

            String errorMessage = NativeStringDecoder.decodeString(new byte[]{}, 23) + errInfo.toJson();
            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 34), errorMessage);
            if(listener != null) {
               listener.onError(errInfo);
               listener.onFinished();
            }

         } else {
            if(listener != null) {
               this.loadListeners.put(trimmedKey, listener);
               listener.onLoaded();
            }

         }
      }
   }

   /**
    * Failures after the show has started arrive here as onShowError with the request. Failures
    * before the engine is involved use onShowFailed in startShow.
    */
   public void notifyShowFailure(AdRequest request, UserProfile errorInfo) {
      AdManager2.ShowListener listener = this.showListenerFor(request);
      if(listener != null) {
         listener.onShowError(request, errorInfo);
      }
   }

   /**
    * Overrides any placement listener for this request only. A null listener still occupies the id
    * and blocks that fallback.
    */
   public void setShowListenerFor(AdRequest request, AdManager2.ShowListener listener) {
      if(request != null) {
         this.showListenersById.put(request.getRequestId(), listener);
      }
   }

   /**
    * Callbacks for one show: onAdShown from notifyShowStart, onAdClicked from finishShow,
    * onAdClosed from notifyShowClosed, onShowError from notifyShowFailure, onAdRewarded from
    * notifyShowSuccess, and onShowFailed from startShow's own checks.
    */
   public interface ShowListener {
      void onAdShown(AdRequest request);

      void onAdClicked(AdRequest request);

      void onAdClosed(AdRequest request);

      void onShowError(AdRequest request, UserProfile error);

      void onAdRewarded(AdRequest request);

      void onShowFailed(UserProfile error);
   }

   /**
    * Load callbacks: onLoaded and onError come synchronously from the load methods, with
    * onFinished after onError; later, onFinished comes from finishLoad, onClicked from
    * notifyLoadListener and onLoadError from notifyLoadFailure.
    */
   public interface LoadListener {
      void onLoaded();

      void onFinished();

      void onClicked(AdRequest request);

      void onLoadError(AdRequest request, UserProfile error);

      void onError(UserProfile error);
   }
}
