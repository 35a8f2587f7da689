/*
 * Resets a daily counter and forwards box-ad report data to the player registered in
 * ServiceRegistry. reportBoxAd parses the incoming JSON, takes a nested JSON string from it, and
 * adds the tid plus two fields from package info returned by AdNativeBridge. It then passes the
 * result to play() on the registered AdVideoController. The player gets a listener whose callbacks
 * all do nothing, so no playback event feeds back into this class.
 */
package app.config;

import android.text.TextUtils;

import com.bridge.AdNativeBridge;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

import ads.callback.AdVideoController;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.messaging.registry.ServiceRegistry;
import app.messaging.registry.listener.AdPlayListener;
import app.strings.decode.StringDecoder;

public class BoxAdReporter {

    private static String TAG = "BoxAdUtil";

    // Resets the counter once a day has passed since the stored time.
    public static void resetDailyCounter() {
        long lastTime = KvStore.getLong3(StringDecoder.decodeString(new byte[]{}, 159), 0L);
        long currentTime = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, so nothing overflows before
        // widening. With no stored time, the default 0 makes the test pass and the reset happens
        // on the first call. With lastTime 1,000, the next reset is allowed from 86,401,000.
        if (currentTime >= lastTime + 24 * 60 * 60 * 1000) {
            KvStore.putInt4(StringDecoder.decodeString(new byte[]{}, 231), 0);
            KvStore.putLong4(StringDecoder.decodeString(new byte[]{}, 63), currentTime);
        }
    }


    public static void reportBoxAd(final String tid, String data) {
        // Null data is logged and ignored here; empty data is logged below and then ignored.
        if (data == null) {
            LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 66));
            return;
        }
        LogHelper.logTagged(TAG, StringDecoder.decodeString(new byte[]{}, 172) + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            String pkgInfo = AdNativeBridge.oohX();
            LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 114) + pkgInfo);
            String commonStr = json.optString(StringDecoder.decodeString(new byte[]{}, 175), NativeStringDecoder.decodeString(new byte[]{}, 154));
            // When the nested field equals this value, the report is dropped before any JSON is
            // built.
            if (commonStr.equals(NativeStringDecoder.decodeString(new byte[]{}, 222))) {
                return;
            }
            JSONObject aJsonObject = new JSONObject(commonStr);
            aJsonObject.put(StringDecoder.decodeString(new byte[]{}, 23), tid);

            // The package info is itself a JSON object whose field holds another JSON string, and
            // both are parsed. A malformed value throws and ends the report in the catch below.
            if (!TextUtils.isEmpty(pkgInfo)) {
                JSONObject jsonObject = new JSONObject(pkgInfo);
                String pkgStr = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 114));
                JSONObject bJsonObject = new JSONObject(pkgStr);
                aJsonObject.put(StringDecoder.decodeString(new byte[]{}, 106), bJsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 52), ""));
                aJsonObject.put(StringDecoder.decodeString(new byte[]{}, 36), bJsonObject.optString(StringDecoder.decodeString(new byte[]{}, 149), ""));
            }

            AdVideoController action = ServiceRegistry.actionType;
            // Without a registered controller there is nowhere to play, so the report stops here
            // after logging.
            if (action == null) {
                LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 12));
                return;
            }
            action.setPlayListener(new AdPlayListener() {
                @Override
                public void onPlayStart() {

                }

                @Override
                public void onPlayResume() {

                }

                @Override
                public void onPlayPause() {

                }

                @Override
                public void onPlayComplete() {

                }

                @Override
                public void onProgress(int percentage) {

                }

                @Override
                public void onAdShow() {

                }
            });
            LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 150) + aJsonObject.toString());
            ServiceRegistry.actionType.play(aJsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
