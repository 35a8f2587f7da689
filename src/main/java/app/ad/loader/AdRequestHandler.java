/*
 * Process-wide singleton that decides when ads may be shown by waiting for the ad SDK to finish
 * initialising. Message 1 polls the SDK checker every 50 ms; once ready, it cancels message 2,
 * marks ads ready and registers a placeholder event. Message 2 marks ads ready and registers the
 * same event without checking the SDK. Messages reach onMessage through a weak handler that calls
 * back into this instance.
 */
package app.ad.loader;

import android.os.Message;

import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.LogUtils;
import app.bitmap.util.WeakHandler;
import app.codec.StringDecoder;
import app.event.PlaceholderStubC;
import app.event.bus.AdPlayerRegistry;

public class AdRequestHandler implements WeakHandler.MessageCallback {

    /**
     * Created lazily on first getInstance call, using double-checked locking.
     */
    public static AdRequestHandler instance;
    /**
     * Posts and delays messages 1 and 2, delivering them back to onMessage.
     */
    public final WeakHandler handler = new WeakHandler(this);
    public long lastRequestTime = -1;
    public boolean adShown = false;
    public boolean adReady = false;
    public boolean firstRequest = true;

    public static AdRequestHandler getInstance() {
        if (instance == null) {
            synchronized (AdRequestHandler.class) {
                if (instance == null) {
                    instance = new AdRequestHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (AdSdkChecker.isAdSdkReady()) {
                    // Removing the pending message 2 keeps ads ready and the placeholder event
                    // registered once after a successful poll.
                    handler.removeMessages(2);
                    adReady = true;
                    AdPlayerRegistry.getInstance().register(new PlaceholderStubC());
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 59), null);
                } else {
                    // Poll again until the SDK reports it is initialised
                    handler.sendEmptyMessageDelayed(1, 50);
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 216), null);
                }
                break;
            case 2:
                adReady = true;
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 42), NativeStringDecoder.decodeString(new byte[]{}, 223), null);
                AdPlayerRegistry.getInstance().register(new PlaceholderStubC());
                break;
        }
    }

    public long getNextDelay() {
        // The first call sets firstRequest to false and gives 500 whichever inner branch runs;
        // every later call gives 0.
        return firstRequest ? (firstRequest = false) ? 500 : 500 : 0;
    }
}
