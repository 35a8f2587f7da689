/*
 * Tests bidding loaders made by AdLoaderFactory.createAdLoader, where the boolean first argument
 * and a type number pick the loader class. Each loader's request reports through a LoadCallback
 * that recorder turns into "loaded n" or "error code message" strings. The banner test runs a real
 * request and idles the main looper for its answer. The express test replaces the loader's
 * vfNative with a proxy that answers with an empty list, so the failure path is reached without a
 * network.
 */
package app.ad.loader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bykv.vk.openvk.TTVfNative;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.feed.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderFactoryTest {

    /** A load callback that writes how each load ended into the list. */
    private static AdLoadTask.LoadCallback recorder(List<String> results) {
        return new AdLoadTask.LoadCallback() {
            @Override
            public void onAdsLoaded(List<AdData> ads) {
                results.add("loaded " + ads.size());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                results.add("error " + errorCode + " " + errorMessage);
            }
        };
    }

    @Test
    public void vkBiddingBannerLoadsTheWonAdButHasNoAdDataForIt() {
        // The static context holder is filled first so the loaders built below have a context to
        // work with.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        EventInfo info = new EventInfo("banner");
        info.action = "701";
        AdLoadTask loader = new AdLoaderFactory().createAdLoader(true, 6, info, null);
        assertTrue(loader instanceof BiddingBannerLoader);
        // The slot id is a token built from the event's action; only its "701:2:" prefix is
        // checked.
        String token = loader.getSlotId();
        assertTrue(token.startsWith("701:2:"));

        final List<String> results = new ArrayList<>();
        AdLoadRequest request = new AdLoadRequest();
        request.slotId = token;
        // The token goes back in as the request's slot id, so the loader requests the slot it
        // produced.
        loader.request(request, recorder(results));
        // The answer arrives through the main looper, so idling it is what delivers the single
        // result.
        shadowOf(Looper.getMainLooper()).idle();

        // the vk ad reached the callback; the sources have no ad-data wrapper for it
        assertEquals(1, results.size());
        // The result text doubles as the assertion message, so a failure shows what the loader
        // actually reported.
        assertTrue(results.get(0), results.get(0).startsWith("error 0 no ad data in "));
    }

    @Test
    public void aBiddingExpressAnswerWithoutAnAdFailsTheLoad() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        EventInfo info = new EventInfo("express");
        info.action = "702";
        // The cast to BaseVfAdapter exposes vfNative, which the test overwrites before requesting.
        BaseVfAdapter loader = (BaseVfAdapter) new AdLoaderFactory().createAdLoader(true, 2, info, null);
        assertTrue(loader instanceof BiddingExpressLoader);
        // the network answers the load with an empty list
        loader.vfNative = (TTVfNative) Proxy.newProxyInstance(TTVfNative.class.getClassLoader(),
                new Class<?>[]{TTVfNative.class}, (proxy, method, args) -> {
                    // Only loadNtExpressVn is answered: its second argument is the listener, and
                    // it gets an empty list at once, so the load completes inside request.
                    if (method.getName().equals("loadNtExpressVn")) {
                        ((TTVfNative.NtExpressVfListener) args[1]).onNtExpressVnLoaded(new ArrayList<>());
                    }
                    // Every other call on the proxy returns null.
                    return null;
                });

        final List<String> results = new ArrayList<>();
        AdLoadRequest request = new AdLoadRequest();
        request.slotId = "702:token";
        loader.request(request, recorder(results));
        // No looper idle is needed because the proxy answered during request; the message shows
        // the empty list that was received.
        assertEquals(List.of("error 0 no ad data in []"), results);
    }
}
