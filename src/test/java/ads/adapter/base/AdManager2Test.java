/*
 * Exercises AdManager2, AdManager3 and AdSlot2 when the mediation has nothing to serve. An unknown
 * placement and a blank key each end in an error callback followed by finished. A slot whose load
 * fails reports an error and stays not ready. The last test checks where startShow takes a
 * request's keys from: the engine item whose id the request carries, or else the unit key it was
 * given.
 */
package ads.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import sdk.core.ads.engine.AdEngine;

import android.app.Application;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManager2Test {

    /** Records how a load ends. */
    static class Recorder implements AdManager2.LoadListener {
        /**
         * Callbacks append in the order they arrive, so a test can check both which ones fired and
         * their sequence.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onFinished() {
            events.add("finished");
        }

        @Override
        public void onClicked(AdRequest request) {
            events.add("clicked");
        }

        @Override
        public void onLoadError(AdRequest request, UserProfile error) {
            events.add("loadError");
        }

        @Override
        public void onError(UserProfile error) {
            // The error's userId is kept in the entry so a test can compare the exact error value.
            events.add("error:" + error.userId);
        }
    }

    @Test
    public void aPlacementTheMediationDoesNotKnowFailsThroughTheErrorCallback() {
        // No adapter is configured in this test, so AdManager3 reports "reward" as not ready,
        // returns -1 from loadAD and false from openAD.
        assertFalse(AdManager3.getInstance().isADReady("reward"));
        assertEquals(-1, AdManager3.getInstance().loadAD("reward"));
        assertFalse(AdManager3.getInstance().openAD("reward"));

        Recorder recorder = new Recorder();
        AdManager2.shared().loadAd("reward", recorder);
        // Two events, with finished second, mean one other callback came first; the check below
        // shows it was not loaded.
        assertEquals(2, recorder.events.size());
        assertEquals("finished", recorder.events.get(1));
        assertFalse(recorder.events.contains("loaded"));
    }

    @Test
    public void anEmptyPlacementKeyFailsBeforeReachingTheMediation() {
        Recorder recorder = new Recorder();
        // A whitespace-only key is refused before any mediation call, and each entry point reports
        // its own error value.
        AdManager2.shared().loadAdWithSize("  ", recorder, 320, 50);
        // The expected error is built with the same decoder and index the tested code uses, so
        // only equality is checked.
        assertEquals(List.of("error:" + NativeStringDecoder.decodeString(new byte[]{}, 107), "finished"), recorder.events);

        Recorder plain = new Recorder();
        AdManager2.shared().loadAd("  ", plain);
        assertEquals(List.of("error:" + NativeStringDecoder.decodeString(new byte[]{}, 252), "finished"), plain.events);
    }

    @Test
    public void aSlotWhoseLoadFailsReportsTheErrorAndNoAd() {
        AdSlot2 slot = AdSlot2.create("banner_home");
        List<String> events = new ArrayList<>();
        slot.setListener(new AdSlot2.AdListener() {
            public void onLoaded() { events.add("loaded"); }
            public void onReady() { events.add("ready"); }
            public void onAttached(boolean ready) { events.add("attached:" + ready); }
            public void onError(UserProfile error) { events.add("error"); }
            public void onShow() { events.add("show"); }
            public void onDismiss() { events.add("dismiss"); }
            public void onClose() { events.add("close"); }
            public void onFailed(UserProfile error) { events.add("failed"); }
            public void onRetry() { events.add("retry"); }
        });
        // With nothing to serve, the slot gets an error and then attached:false, and its render id
        // stays at -1.
        slot.requestAd();
        assertEquals(-1, slot.getRenderId());
        assertEquals(List.of("error", "attached:false"), events);
        assertFalse(slot.isReady());
    }

    @Test
    public void aShowTakesTheKeysOfTheEngineItemWithItsId() {
        // Puts an item with id 990001 into the engine and gives it the keys "unit_a".
        AdEngine.instance().loadItem("id=990001");
        AdEngine.instance().getItemById(990001).setKeys("unit_a");
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put(AdRequest.KEY_ID, "990001");
        AdRequest request = new AdRequest(params);
        // The request's id points at item 990001, so its keys come from that item and not from the
        // unit named in the key.
        AdManager2.shared().startShow("unit_bNativeStringDecoder_152x", request, null, null);
        assertEquals("unit_a", request.getKeys());

        // a key without the separator names the unit whole
        AdRequest plain = new AdRequest(new java.util.HashMap<>());
        // With no id in its params, the request takes the key passed to startShow.
        AdManager2.shared().startShow("unit_c", plain, null, null);
        assertEquals("unit_c", plain.getKeys());
    }
}
