/*
 * Handles messages on a given looper. For a message whose what is 11, it reads an int code and a
 * string from the bundle and passes both to AdStatsReporter.reporter.queryUriColumn. Codes 0, 1
 * and 2 store the response in primaryResult, tertiaryResult and secondaryResult and publish it
 * with 8, 9 and 10. Codes 3 and 5 only log when the response is null, and any other code does
 * nothing with the response. After every what-11 message, it notifies one thread waiting on
 * AdStatsReporter.lock so that thread can read the shared results.
 */
package app.openid.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.AppLogger;
import app.util.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            Bundle data = msg.getData();
            int code = data.getInt(StringDecoder.decodeString(new byte[]{}, 150));
            String url = data.getString(NativeStringDecoder.decodeString(new byte[]{}, 191));
            try {
                // Any exception from the query is caught below, so the lock is still notified
                // afterwards.
                String response = AdStatsReporter.reporter.queryUriColumn(code, url);

                // Code 0 stores and publishes the response even when it is null, unlike codes 1
                // and 2, which keep the old value.
                if (code == 0) {
                    AdStatsReporter.primaryResult = response;
                    AdStatsReporter.publish(8, response);

                } else if (code == 1) {
                    if (response != null) {
                        AdStatsReporter.tertiaryResult = response;
                    } else {
                        AppLogger.verboseLegacy(StringDecoder.decodeString(new byte[]{112, 117, 117, 54, 54, 76, 80, 74, 107, 71, 81, 72, 66, 49, 121, 103, 104, 114, 103, 61, 10}, 62), StringDecoder.decodeString(new byte[]{90, 119, 74, 48, 87, 83, 100, 52, 65, 56, 122, 77, 120, 112, 86, 108, 81, 87, 53, 111, 10}, 88));
                    }
                    // Publishes the stored field, so a null response republishes the previous
                    // tertiaryResult instead of null.
                    AdStatsReporter.publish(9, AdStatsReporter.tertiaryResult);

                } else if (code == 2) {
                    if (response != null) {
                        AdStatsReporter.secondaryResult = response;
                    } else {
                        AppLogger.verboseLegacy(NativeStringDecoder.decodeString(new byte[]{8, 69, 20, 70, 29, 103, 62, -54, -87, -87, -14, 14, 40, 22}, 15), NativeStringDecoder.decodeString(new byte[]{-25, -126, -12, -39, -80, -17, -108, 91, 91, 81, 2, -14, -42, -7, -1}, 140));
                    }
                    // As with code 1, a null response leaves secondaryResult unchanged and its
                    // previous value is published again.
                    AdStatsReporter.publish(10, AdStatsReporter.secondaryResult);

                } else if (code == 3) {
                    if (response == null) {
                        AppLogger.verboseLegacy(NativeStringDecoder.decodeString(new byte[]{-26, -85, -6, -88, -13, -119, -48, 36, 71, 71, 28, -32, -58, -8}, 166), StringDecoder.decodeString(new byte[]{105, 101, 121, 97, 116, 56, 113, 81, 54, 121, 81, 107, 76, 110, 50, 78, 113, 89, 97, 65, 10}, 231));
                    }
                } else if (code == 5) {
                    if (response == null) {
                        AppLogger.verboseLegacy(StringDecoder.decodeString(new byte[]{120, 111, 118, 97, 105, 78, 79, 112, 56, 65, 82, 110, 90, 122, 122, 65, 53, 116, 103, 61, 10}, 242), NativeStringDecoder.decodeString(new byte[]{-11, -112, -26, -53, -92, -17, -108, 91, 91, 81, 2, -14, -42, -7, -1}, 89));
                    }
                }
            } catch (Exception e) {
                AppLogger.verboseLegacy(NativeStringDecoder.decodeString(new byte[]{}, 150), StringDecoder.decodeString(new byte[]{}, 249) + e.toString());
            }
            // Runs after the try for every code, including thrown and unhandled ones, so a waiter
            // is never left blocked by this message.
            synchronized (AdStatsReporter.lock) {
                AdStatsReporter.lock.notify();
            }

        } else {
            // Messages with any other what value are only logged and wake no waiter.
            AppLogger.verboseLegacy(StringDecoder.decodeString(new byte[]{}, 40), NativeStringDecoder.decodeString(new byte[]{}, 225));
        }
    }
}
