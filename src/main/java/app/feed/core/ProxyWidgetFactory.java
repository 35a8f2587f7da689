/*
 * Implements the widget factory interface as a forwarding layer over two static fields of
 * DPWidgetFactoryProxy. Some methods call DPWidgetFactoryProxy.instance directly. The others check
 * that instance is non-null, look up a method by a class name and method name decoded at runtime,
 * and invoke it on DPWidgetFactoryProxy.delegate. Those reflective paths catch any Throwable, log
 * it and fall back to null or to doing nothing. Both proxy fields must be set before any method
 * here is called.
 */
package app.feed.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;

import app.video.bridge.DPWidgetFactoryProxy;
import app.bitmap.util.LogUtils;
import app.bitmap.util.Reflector;
import app.common.text.codec.decode.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no state of its own, so every result depends only on the two proxy fields read at call
 * time.
 */
public final class ProxyWidgetFactory implements IDPWidgetFactory {

    /**
     * Created eagerly when the class loads. The field is not final, so callers can replace it, and
     * volatile makes a replacement visible to other threads.
     */
    public static volatile ProxyWidgetFactory INSTANCE = new ProxyWidgetFactory();

    @Override
    public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params) {
        // This check runs before the try block, so a null instance throws NullPointerException to
        // the caller instead of being logged. It tests instance, but the reflective call below
        // targets delegate, which is not checked here.
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        // Stays null if any step in the try block throws, so callers must handle a null widget.
        IDPWidget widget = null;
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 73));
            // The lookup must come before invokeMethod, because the Reflector keeps the found
            // method for the next call. It matches on the parameter type DPWidgetGridParams, the
            // same type createGrid takes, but this path goes through reflection instead of a
            // direct call.
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 200), DPWidgetGridParams.class);
            // The cast fails with ClassCastException if the invoked method returns something that
            // is not an IDPWidget. The catch below takes that too, leaving widget null.
            widget = (IDPWidget) reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 208), NativeStringDecoder.decodeString(new byte[]{}, 32), t);
        }
        return widget;
    }

    @Override
    public IDPWidget createDraw(@Nullable DPWidgetDrawParams params) {
        // A direct call with no try block, so a null instance or an exception thrown by the
        // delegate reaches the caller unchanged.
        return DPWidgetFactoryProxy.instance.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(@Nullable DPWidgetGridParams params) {
        return DPWidgetFactoryProxy.instance.createGrid(params);
    }

    /**
     * Same lookup-then-invoke sequence as createDoubleFeed, with DPWidgetLiveCardParams as the
     * only parameter type.
     */
    @Override
    public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        IDPWidget widget = null;
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{112,99,113,108,104,117,121,114,122,81,78,72,83,104,98,115,119,97,87,48,82,54,119,97,51,77,107,118,102,100,57,76,65,117,76,88,119,122,47,98,101,68,82,65,72,121,47,114,77,54,56,83,115,101,103,61,10}, 27));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 111), DPWidgetLiveCardParams.class);
            widget = (IDPWidget) reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 2), t);
        }
        return widget;
    }

    @Override
    public void createLiveEntrance(@NonNull Context context, @NonNull ILiveEntranceCallback listener) {
        // The result arrives through listener, and nothing here catches a failure in the forwarded
        // call.
        DPWidgetFactoryProxy.instance.createLiveEntrance(context, listener);
    }

    @Override
    public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params) {
        return DPWidgetFactoryProxy.instance.createNewsOneTab(params);
    }

    @Override
    public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params) {
        return DPWidgetFactoryProxy.instance.createNewsTabs(params);
    }

    /**
     * Returns void, so a failed lookup or invocation is visible only in the debug log, and
     * listener may never be called.
     */
    @Override
    public void enterByApi(DPWidgetNewsParams params, String token, IEnterListener listener) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 144));
            // The three parameter types must match the target method's declared signature in
            // order, or the lookup throws and the call is skipped.
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 87), DPWidgetNewsParams.class, String.class, IEnterListener.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, token, listener);
        } catch (Throwable t) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 49), NativeStringDecoder.decodeString(new byte[]{}, 233), t);
        }
    }

    @Override
    public void enterNewsDetail(@Nullable DPWidgetNewsParams params, long groupId, String token) {
        DPWidgetFactoryProxy.instance.enterNewsDetail(params, groupId, token);
    }

    @Override
    public void enterVideoDetail(@Nullable DPWidgetVideoParams params, long vid, String token) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 196));
            // Declares long.class instead of Long.class, so the lookup matches a method that takes
            // a primitive long. With vid set to 42, the invocation passes 42 as that long
            // argument.
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 84), DPWidgetVideoParams.class, long.class, String.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, vid, token);
        } catch (Throwable t) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 141), NativeStringDecoder.decodeString(new byte[]{}, 116), t);
        }
    }

    @Override
    public String getApiParams() {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        String json = null;
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 247));
            // Finds a method with no parameters, and invokeMethod below is given only the target
            // object.
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 67));
            // Returns null if the call fails or if the delegate method itself returns null, and
            // callers cannot tell these two cases apart.
            json = (String) reflector.invokeMethod(DPWidgetFactoryProxy.delegate);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 217), NativeStringDecoder.decodeString(new byte[]{}, 22), t);
        }
        return json;
    }

    /**
     * The callback is passed through unchanged. If the reflective call throws, the callback is
     * never called and only the log shows why.
     */
    @Override
    public void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 107));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 183), DPWidgetBannerParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 243), NativeStringDecoder.decodeString(new byte[]{}, 103), t);
        }
    }

    /**
     * Same pattern as loadBanner with DPWidgetBubbleParams. A failure leaves callback uncalled.
     */
    @Override
    public void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 93));
            reflector.findMethod(StringDecoder.decodeString(new byte[]{}, 3), DPWidgetBubbleParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 16), StringDecoder.decodeString(new byte[]{}, 208), t);
        }
    }

    /**
     * Same pattern with DPWidgetVideoCardParams. loadSmallVideoCard and loadVideoCard take the
     * same parameter type but forward directly.
     */
    @Override
    public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 172));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 57), DPWidgetVideoCardParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decodeString(new byte[]{}, 244), t);
        }
    }

    /**
     * Same pattern with DPWidgetInnerPushParams. A failure is only logged.
     */
    @Override
    public void loadInnerPush(@Nullable DPWidgetInnerPushParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 166));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 19), DPWidgetInnerPushParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 27), StringDecoder.decodeString(new byte[]{}, 153), t);
        }
    }

    @Override
    public void loadNativeNews(@Nullable DPWidgetNewsParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        DPWidgetFactoryProxy.instance.loadNativeNews(params, listener);
    }

    /**
     * Unlike loadNativeNews, which forwards directly, this goes through reflection. The listener's
     * type is given as the nested IDPNativeData.DPNativeDataListener class so the lookup matches
     * the declared parameter.
     */
    @Override
    public void loadNativeVideo(@Nullable DPWidgetVideoParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{-47,-66,-47,-14,-104,-33,-71,119,51,62,98,-104,-75,-47,-64,51,-40,110,-88,-67,91,9,-85,63,118,-106,-93,-73,75,-81,12,64,52,107,91,-97,71,-37,102,-59,-100}, 137));
            reflector.findMethod(StringDecoder.decodeString(new byte[]{55,73,80,103,105,99,43,81,57,106,82,105,97,119,47,47,48,47,122,120,10}, 60), DPWidgetVideoParams.class, IDPNativeData.DPNativeDataListener.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, listener);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 96), StringDecoder.decodeString(new byte[]{}, 163), t);
        }
    }

    /**
     * Forwards directly, so exceptions from the delegate are not caught here.
     */
    @Override
    public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        DPWidgetFactoryProxy.instance.loadSmallVideoCard(params, callback);
    }

    /**
     * Same reflective pattern with DPWidgetTextChainParams and Callback.
     */
    @Override
    public void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 142));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 15), DPWidgetTextChainParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 92), NativeStringDecoder.decodeString(new byte[]{}, 165), t);
        }
    }

    /**
     * Same reflective pattern with DPWidgetUniversalParams and Callback.
     */
    @Override
    public void loadUniversalVideo(@Nullable DPWidgetUniversalParams params, @Nullable Callback callback) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 154));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 171), DPWidgetUniversalParams.class, Callback.class);
            reflector.invokeMethod(DPWidgetFactoryProxy.delegate, params, callback);
        } catch (Throwable t) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 157), NativeStringDecoder.decodeString(new byte[]{}, 151), t);
        }
    }

    @Override
    public void loadVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        // A direct call, so it shares the failure behavior of createDraw rather than the logging
        // fallback.
        DPWidgetFactoryProxy.instance.loadVideoCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        DPWidgetFactoryProxy.instance.loadVideoSingleCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        DPWidgetFactoryProxy.instance.loadVideoSingleCard4News(params, callback);
    }

    /**
     * user is annotated non-null, but nothing here checks it before forwarding.
     */
    @Override
    public void notifyUserInfo(@NonNull DPUser user) {
        DPWidgetFactoryProxy.instance.notifyUserInfo(user);
    }

    @Override
    public void pushNews(@Nullable DPWidgetNewsParams params) {
        DPWidgetFactoryProxy.instance.pushNews(params);
    }

    @Override
    public void uploadLog(String type, String eventName, JSONObject jsonObject) {
        // All three arguments are forwarded as given, including a null jsonObject.
        DPWidgetFactoryProxy.instance.uploadLog(type, eventName, jsonObject);
    }

    /**
     * Overload of getApiParams that also passes a scene. The lookup declares DPApiScene.class so
     * it matches the one-argument variant, not the no-argument one.
     */
    @Override
    public String getApiParams(DPApiScene dpApiScene) {
        Objects.requireNonNull(DPWidgetFactoryProxy.instance);
        String json = null;
        try {
            // Call the real method from the delegate instance
            Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 175));
            reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 164), DPApiScene.class);
            json = (String) reflector.invokeMethod(DPWidgetFactoryProxy.delegate, dpApiScene);
        } catch (Throwable t) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 115), StringDecoder.decodeString(new byte[]{}, 248), t);
        }
        // Null if the lookup, the invocation or the String cast failed. Otherwise it holds
        // whatever string the delegate returned.
        return json;
    }
}
