/*
 * Implements the widget factory interface by handing every call to a second factory object held in
 * the static delegate field, which the constructor creates by reflection from a decoded class
 * name. Two forwarding styles are mixed: some methods call the delegate directly through the
 * interface, while others resolve a class and a named method at call time through Reflector and
 * invoke that method on the delegate with the caller's arguments. The reflective calls catch every
 * Throwable, log it at debug level, and return null, or simply return for void methods. The direct
 * calls let any exception reach the caller. The static instance field builds one proxy when the
 * class is initialized, and that construction is what first tries to fill delegate.
 */
package app.video.bridge;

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
import com.bytedance.sdk.dp.IDPNativeData.DPNativeDataListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.LogUtils;
import app.bitmap.util.Reflector;

import app.protect.strings.codec.core.internal.StringDecoder;

import org.json.JSONObject;

/**
 * Forwards widget factory calls to an implementation that is loaded by reflection.
 */
        public class DPWidgetFactoryProxy implements IDPWidgetFactory {
        	/**
        	 * Shared by every proxy because it is static: each constructor run overwrites it, and
        	 * a failed construction leaves its previous value in place (null at first). Being
        	 * public, it can also be assigned by other code. Direct-forwarding methods need it to
        	 * be non-null. The reflective ones pass it as the invocation target and report
        	 * problems through their catch blocks.
        	 */
        	public static IDPWidgetFactory delegate;

            /**
             * Eager initializer: creating this proxy during class initialization runs the
             * constructor once, so the delegate is attempted as soon as the class loads. Later
             * calls to the public constructor repeat the reflective creation and replace the
             * shared delegate.
             */
            public static volatile DPWidgetFactoryProxy instance = new DPWidgetFactoryProxy();

            public DPWidgetFactoryProxy() {
        		try {
                    // Resolves a class from the decoded name, then locates a constructor with no
                    // parameter types given, ready for newInstance below.
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 41));
        		    reflector.findConstructor();
        			// An object that does not implement IDPWidgetFactory throws ClassCastException
        			// here. Like a missing class or constructor, that exception is swallowed by
        			// the empty catch without logging, and delegate is not assigned.
        			delegate = (IDPWidgetFactory) reflector.newInstance();
        		} catch (Throwable unused) {
        		}
            }

            @Override
            public IDPWidget createGrid(@Nullable DPWidgetGridParams paramDPWidgetGridParams) {
                // Direct call through the interface: it needs a non-null delegate, and any
                // exception from the delegate propagates to the caller instead of being logged.
                return delegate.createGrid(paramDPWidgetGridParams);
            }

            @Override
            public IDPWidget createDraw(@Nullable DPWidgetDrawParams paramDPWidgetDrawParams) {
                return delegate.createDraw(paramDPWidgetDrawParams);
            }

            @Override
            public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams paramDPWidgetGridParams) {
        		try {
                    // Reflective pattern shared by the wrapped methods. It resolves the class
                    // named by the decoded string, looks up a method by decoded name whose
                    // parameter list is exactly the listed types, then invokes it on delegate with
                    // the caller's arguments in the same order.
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 73));
        			reflector.findMethod(StringDecoder.decode(new byte[]{}, 200), DPWidgetGridParams.class);
        			// The result is cast to IDPWidget. A result of another type throws
        			// ClassCastException, which the catch below handles like a failed lookup.
        			return  (IDPWidget) reflector.invokeMethod(delegate, paramDPWidgetGridParams);
        		} catch (Throwable e) {
                    // Catching Throwable covers a missing class or method, access problems, a
                    // failing cast and errors raised during the call. Each one is logged at debug
                    // level with a decoded tag and message, and then dropped.
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 208), NativeStringDecoder.decodeString(new byte[]{}, 32), e);
        		}
        		// Reached only after a failure, so callers get null instead of a widget and must
        		// check for it.
        		return null;
            }

            @Override
            public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams paramDPWidgetLiveCardParams) {
        		try {
                    // Same lookup-and-invoke sequence, with the live card parameter type in the
                    // signature; any failure yields null.
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 27));
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 111), DPWidgetLiveCardParams.class);
        			return (IDPWidget)reflector.invokeMethod(delegate, paramDPWidgetLiveCardParams);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 2), e);
        		}
        		return null;
            }

            @Override
            public void createLiveEntrance(@NonNull Context paramContext, @NonNull ILiveEntranceCallback paramILiveEntranceCallback) {
                // Although written as this.delegate, the field is static, so this is the same
                // shared delegate used everywhere else. Exceptions reach the caller directly.
                this.delegate.createLiveEntrance(paramContext, paramILiveEntranceCallback);
            }

            @Override
            public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams paramDPWidgetNewsParams) {
        		try {
                    // Same reflective path as createDoubleFeed, with the news parameter type; null
                    // is returned when any step fails.
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{79, 86, 89, 53, 71, 110, 65, 51, 85, 90, 47, 98, 49, 111, 112, 119, 88, 84, 107, 111, 50, 122, 67, 71, 81, 70, 87, 122, 52, 85, 80, 88, 110, 110, 53, 76, 88, 54, 78, 72, 53, 75, 106, 99, 103, 55, 78, 51, 114, 122, 79, 79, 76, 88, 81, 61, 10}, 21));
                    reflector.findMethod(StringDecoder.decode(new byte[]{110, 101, 43, 73, 53, 74, 106, 68, 110, 49, 69, 71, 71, 87, 83, 84, 118, 113, 67, 106, 86, 103, 61, 61, 10}, 127), DPWidgetNewsParams.class);
        			return (IDPWidget)reflector.invokeMethod(delegate, paramDPWidgetNewsParams);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 172), NativeStringDecoder.decodeString(new byte[]{}, 163), e);
        		}
        		return null;
            }

            @Override
            public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams paramDPWidgetNewsParams) {
                // This method forwards directly while createNewsOneTab, which takes the same
                // parameter type, goes through reflection. The two therefore differ on failure:
                // this one throws, the other logs and returns null.
                return delegate.createNewsTabs(paramDPWidgetNewsParams);
            }

            @Override
            public void enterByApi(DPWidgetNewsParams paramDPWidgetNewsParams, String paramString, IDPWidgetFactory.IEnterListener paramIEnterListener) {
        		try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 144));
                    // Three parameter types are listed in the interface's order. The invoke below
                    // must pass its arguments in that same order for the resolved method to match.
                    reflector.findMethod(StringDecoder.decode(new byte[]{}, 87), DPWidgetNewsParams.class, String.class, IDPWidgetFactory.IEnterListener.class);
                    reflector.invokeMethod(delegate, paramDPWidgetNewsParams, paramString, paramIEnterListener);
        		} catch (Throwable e) {
                    // Failures are only logged. This proxy never calls the enter listener itself,
                    // so a caller waiting on it gets no callback when the reflective call fails.
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 49), NativeStringDecoder.decodeString(new byte[]{}, 233), e);
        		}
            }

            @Override
            public void enterNewsDetail(@Nullable DPWidgetNewsParams paramDPWidgetNewsParams, long paramLong, String paramString) {
                // Direct forwarding; the news detail call has no fallback and needs delegate to be
                // set.
                this.delegate.enterNewsDetail(paramDPWidgetNewsParams, paramLong, paramString);
            }

            @Override
            public void enterVideoDetail(@Nullable DPWidgetVideoParams paramDPWidgetVideoParams, long paramLong, String paramString) {
        		try {
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 196));
                    // The signature is declared with primitive long.class, so only a target method
                    // taking a primitive long, not Long, will match.
                    reflector.findMethod(StringDecoder.decode(new byte[]{}, 84), DPWidgetVideoParams.class, long.class, String.class);
                    reflector.invokeMethod(delegate, paramDPWidgetVideoParams, paramLong, paramString);
        		} catch (Throwable e) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 141), NativeStringDecoder.decodeString(new byte[]{}, 116), e);
        		}
            }

            @Override
            public String getApiParams() {
        		try {
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 247));
                    // No parameter types are given, so the lookup targets the no-argument
                    // overload, separate from getApiParams(DPApiScene) further down.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 67));
        			return  (String) reflector.invokeMethod(delegate);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 217), NativeStringDecoder.decodeString(new byte[]{}, 22), e);
        		}
        		// The fallback after a logged failure. Callers cannot tell it apart from a
        		// delegate that itself returned null.
        		return null;
            }

            @Override
            public void loadBanner(@Nullable DPWidgetBannerParams paramDPWidgetBannerParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 107));
                    // The params and callback may both be null, as the annotations allow, and are
                    // passed through unchanged. The callback is not invoked by this proxy when the
                    // call fails.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 183), DPWidgetBannerParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetBannerParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 243), NativeStringDecoder.decodeString(new byte[]{}, 103), e);
        		}
            }

            @Override
            public void loadBubble(@Nullable DPWidgetBubbleParams paramDPWidgetBubbleParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 93));
                    // Same two-argument params-plus-callback pattern as loadBanner, with the
                    // bubble parameter type.
                    reflector.findMethod(StringDecoder.decode(new byte[]{}, 3), DPWidgetBubbleParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetBubbleParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 208), e);
        		}
            }

            @Override
            public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams paramDPWidgetVideoCardParams, @Nullable Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 172));
                    // The signature names the callback type as plain Callback, which resolves to
                    // the nested IDPWidgetFactory.Callback, the same type listed in this lookup.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 57), DPWidgetVideoCardParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetVideoCardParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 244), e);
        		}
            }

            @Override
            public void loadInnerPush(@Nullable DPWidgetInnerPushParams paramDPWidgetInnerPushParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 166));
                    // Same params-plus-callback pattern, with the inner push parameter type;
                    // failures are logged only.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 19), DPWidgetInnerPushParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetInnerPushParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 153), e);
        		}
            }

            @Override
            public void loadNativeNews(@Nullable DPWidgetNewsParams paramDPWidgetNewsParams, @Nullable DPNativeDataListener paramDPNativeDataListener) {
                // Native news goes straight to the delegate, while loadNativeVideo below is
                // reflective. A failure here throws instead of being logged.
                this.delegate.loadNativeNews(paramDPWidgetNewsParams, paramDPNativeDataListener);
            }

            @Override
            public void loadNativeVideo(@Nullable DPWidgetVideoParams paramDPWidgetVideoParams, @Nullable DPNativeDataListener paramDPNativeDataListener) {
        		try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 137));
                    // The listener type is IDPNativeData.DPNativeDataListener, the same nested
                    // type imported above and used in this method's signature.
                    reflector.findMethod(StringDecoder.decode(new byte[]{}, 60), DPWidgetVideoParams.class, IDPNativeData.DPNativeDataListener.class);
                    reflector.invokeMethod(delegate, paramDPWidgetVideoParams, paramDPNativeDataListener);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 163), e);
        		}
            }

            @Override
            public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams paramDPWidgetVideoCardParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
                // Direct forwarding, as in loadVideoCard, loadVideoSingleCard and
                // loadVideoSingleCard4News below; all of them require a non-null delegate.
                delegate.loadSmallVideoCard(paramDPWidgetVideoCardParams, paramCallback);
            }

            @Override
            public void loadTextChain(@Nullable DPWidgetTextChainParams paramDPWidgetTextChainParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 142));
                    // Same reflective params-plus-callback pattern, with the text chain parameter
                    // type.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 15), DPWidgetTextChainParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetTextChainParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 92), NativeStringDecoder.decodeString(new byte[]{}, 165), e);
        		}
            }

            @Override
            public void loadUniversalVideo(@Nullable DPWidgetUniversalParams paramDPWidgetUniversalParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
        		try {
                    Reflector reflector = Reflector.forName(StringDecoder.decode(new byte[]{}, 154));
                    // Same reflective params-plus-callback pattern, with the universal parameter
                    // type.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 171), DPWidgetUniversalParams.class, IDPWidgetFactory.Callback.class);
                    reflector.invokeMethod(delegate, paramDPWidgetUniversalParams, paramCallback);
        		} catch (Throwable e) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 157), NativeStringDecoder.decodeString(new byte[]{}, 151), e);
        		}
            }

            @Override
            public void loadVideoCard(@Nullable DPWidgetVideoCardParams paramDPWidgetVideoCardParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
                delegate.loadVideoCard(paramDPWidgetVideoCardParams, paramCallback);
            }

            @Override
            public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams paramDPWidgetVideoSingleCardParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
                delegate.loadVideoSingleCard(paramDPWidgetVideoSingleCardParams, paramCallback);
            }

            @Override
            public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams paramDPWidgetVideoSingleCardParams, @Nullable IDPWidgetFactory.Callback paramCallback) {
                delegate.loadVideoSingleCard4News(paramDPWidgetVideoSingleCardParams, paramCallback);
            }

            @Override
            public void notifyUserInfo(@NonNull DPUser paramDPUser) {
                // Passes the user object straight through; the annotation marks it as required to
                // be non-null.
                this.delegate.notifyUserInfo(paramDPUser);
            }

            @Override
            public void pushNews(@Nullable DPWidgetNewsParams paramDPWidgetNewsParams) {
                this.delegate.pushNews(paramDPWidgetNewsParams);
            }

            @Override
            public void uploadLog(String paramString1, String paramString2, JSONObject paramJSONObject) {
                // Log upload is forwarded directly, with both strings and the JSON object
                // unchanged.
                this.delegate.uploadLog(paramString1, paramString2, paramJSONObject);
            }

    		@Override
    		public String getApiParams(DPApiScene dpApiScene) {
                try {
                    Reflector reflector = Reflector.forName(NativeStringDecoder.decodeString(new byte[]{}, 175));
                    // Listing DPApiScene.class makes the lookup pick the one-argument overload
                    // rather than the no-argument one above.
                    reflector.findMethod(NativeStringDecoder.decodeString(new byte[]{}, 164), DPApiScene.class);
                    return (String)reflector.invokeMethod(delegate, dpApiScene);
                } catch (Throwable e) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 248), e);
                }
            	// As in the no-argument overload, null stands for any failure as well as for a
            	// null returned by the delegate itself.
            	return null;
    		}
        }
