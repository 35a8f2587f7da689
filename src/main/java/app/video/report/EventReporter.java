/*
 * Sends analytics events about video feed requests. Each method returns early when the request is
 * null. Otherwise it builds an EventBuilder from the request's source, a decoded event key, the
 * request's event name and the caller's params, adds the source and current network type, then
 * adds method-specific fields before send(). Boolean conditions are sent as ints, 1 or 0.
 */
package app.video.report;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import app.ads.parse.json.AdRequestBuilder;
import app.bitmap.util.NetworkUtils;
import sdk.event.EventBuilder;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;
import app.video.bridge.BuildFlags;
import codec.strings.StringDecoder;

public class EventReporter {


    public static void reportEvent(AdRequestBuilder request, Map<String, Object> params) {
        if (request == null) {
            return;
        }
        EventBuilder builder = new EventBuilder(request.source, NativeStringDecoder.decodeString(new byte[]{}, 129), request.eventName, params);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 94), request.source);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 239), NetworkUtils.getNetworkTypeName(AppContextHolder.appContext));
        builder.send();
    }

    public static void reportError(AdRequestBuilder request,
                                   long loadTime,
                                   String hostClass,
                                   int errCode,
                                   String errMsg,
                                   Throwable error,
                                   Map<String, Object> params) {
        if (request == null) {
            return;
        }
        // Stays null when no Throwable is passed, so the stack field is sent with a null value.
        String stack = null;
        try {
            if (error != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                // Printing into a StringWriter turns the whole stack trace into one string field.
                // Any failure while doing this is ignored, so the event is still sent.
                error.printStackTrace(pw);
                stack = sw.toString();
            }
        } catch (Throwable ignore) {
            // ignore
        }

        EventBuilder builder = new EventBuilder(request.source, StringDecoder.decodeString(new byte[]{}, 71), request.eventName, params);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 69), request.source);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 7), NetworkUtils.getNetworkTypeName(AppContextHolder.appContext));
        builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 47), loadTime);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 163), hostClass);
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 59), errCode);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 92), errMsg);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 247), stack);
        builder.send();
    }

    /**
     * Counts the returned items and reports them with the timing and network name. response must
     * be non-null, because its paging and items are read without a check.
     */
    public static void reportItems(AdRequestBuilder request,
                                   long loadTime,
                                   String adnName,
                                   ListResponse response,
                                   Map<String, Object> params) {
        if (request == null) {
            return;
        }

        int videoCount = 0;
        int liveCount = 0;
        int type = response.getPaging().type;
        // When the paging type is 1, items are split by isLive. For example, five items with two
        // live ones give liveCount 2 and videoCount 3. For any other type, every item counts as
        // video and liveCount stays 0.
        if (type == 1) {
            response.getItems();
            if (!response.getItems().isEmpty()) {
                // split the items into live and non-live entries
                for (FeedItem item : response.getItems()) {
                    if (item.isLive()) {
                        liveCount++;
                        continue;
                    }
                    videoCount++;
                }
            }
        } else {
            response.getItems();
            videoCount = response.getItems().size();
        }

        // A non-null adUnitId is one of the two conditions for the flag sent below. That flag is 1
        // only when the id is also different from a decoded constant.
        boolean isUseTT = request.adUnitId != null;

        // True only when the feature flag is on and the source equals one of two decoded names.
        boolean adSegCond = BuildFlags.features.isEnabled() &&
                (NativeStringDecoder.decodeString(new byte[]{}, 143).equals(request.source)
                        || NativeStringDecoder.decodeString(new byte[]{}, 239).equals(request.source));

        EventBuilder builder = new EventBuilder(request.source, StringDecoder.decodeString(new byte[]{}, 185), request.eventName, params);
        builder.putString(StringDecoder.decodeString(new byte[]{}, 243), request.source);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 189), NetworkUtils.getNetworkTypeName(AppContextHolder.appContext));
        builder.putLong(NativeStringDecoder.decodeString(new byte[]{}, 15), loadTime);
        builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 37), adnName);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 163), videoCount);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 34), liveCount);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 241), type);
        builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 89), isUseTT && !StringDecoder.decodeString(new byte[]{}, 130).equals(request.adUnitId) ? 1 : 0);
        builder.putInt(StringDecoder.decodeString(new byte[]{}, 235), adSegCond ? 1 : 0);
        builder.send();
    }
}
