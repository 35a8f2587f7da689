/*
 * Prepares the image of a box ad before display. It looks up the AdInfo2 behind an AdRequest,
 * loads the first image URL through BitmapLoader, caches the bitmap on the info, and copies its
 * pixel width and height into the extras of the info's own request. Failures go through
 * request.notifyFail with two empty trailing arguments. When there are no image URLs, an already
 * cached bitmap is measured instead, and the request fails only if the ad also lacks a cover, a
 * video and a matching slot type.
 */
package app.config;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import ads.adapter.base.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import app.asset.loader.LogHelper;
import app.image.BitmapLoader;
import app.strings.format.StringAppender;
import app.strings.decode.StringDecoder;

public class BoxAdImageLoader {

    public static void loadBoxImage(final AdRequest request) {
        if (request == null) {
            return;
        }
        // Without AdInfo2 for this request nothing can be loaded, so the request fails at once.
        final AdInfo2 info = AdManager.instance().getAdInfo(request);
        if (info == null) {
            request.notifyFail(NativeStringDecoder.decodeString(new byte[]{}, 152), StringDecoder.decodeString(new byte[]{}, 82), "", "");
            return;
        }
        if (info.getImageUrls() != null && info.getImageUrls().size() > 0) {
            // Only the first URL in the list is loaded, and the result arrives later in the
            // callback below.
            String imgUrl = (String) info.getImageUrls().get(0);
            BitmapLoader.sharedInstance().load(AdManager.instance().getApplication(), imgUrl, new BitmapLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    // The info.getBitmap() check keeps the first bitmap: if one was already set, a
                    // later success leaves both it and the extras untouched.
                    if (bitmap != null && info.getBitmap() == null) {
                        info.setBitmap(bitmap);
                        // Dimensions go into the extras of the request stored on the info, which
                        // may be a different object from the request argument. The step is skipped
                        // quietly when that request or its extras are null.
                        AdRequest r = info.getRequest();
                        if (r != null) {
                            HashMap<String, String> extras = r.getExtras();
                            if (extras != null) {
                                String w = String.valueOf(bitmap.getWidth());
                                extras.put(StringDecoder.decodeString(new byte[]{}, 97), w);
                                String h = String.valueOf(bitmap.getHeight());
                                extras.put(StringDecoder.decodeString(new byte[]{}, 169), h);
                                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 189), NativeStringDecoder.decodeString(new byte[]{}, 178) + request.getType() + NativeStringDecoder.decodeString(new byte[]{}, 78) + request.getPosition());
                                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 94), StringDecoder.decodeString(new byte[]{}, 232) + bitmap.getWidth() + StringDecoder.decodeString(new byte[]{}, 74) + bitmap.getHeight());
                            }
                        }
                    }
                }

                @Override
                public void onLoadFail(String url, String msg) {
                    StringBuilder builder = new StringBuilder();
                    StringAppender.append(new byte[]{}, 129, builder, url);
                    // The failure reason is built by appending the url and then the loader message
                    // to one builder.
                    String reason = StringAppender.appendAndGet(new byte[]{}, 63, builder, msg);
                    request.notifyFail(StringDecoder.decodeString(new byte[]{}, 10), reason, "", "");
                }
            });
        } else {
            // When there are no URLs, an image already cached on the info is still measured, so
            // its extras hold width and height just as in the async branch.
            if (info.getBitmap() != null) {
                AdRequest r = info.getRequest();
                if (r != null) {
                    HashMap<String, String> extras = r.getExtras();
                    if (extras != null) {
                        String w = String.valueOf(info.getBitmap().getWidth());
                        extras.put(StringDecoder.decodeString(new byte[]{}, 164), w);
                        String h = String.valueOf(info.getBitmap().getHeight());
                        extras.put(NativeStringDecoder.decodeString(new byte[]{}, 78), h);
                    }
                }
            } else {
                // Fails only when all three hold: the cover URL is empty or null, the video URL is
                // null, and the slot type differs from the compared value. Otherwise the method
                // returns without notifying anything.
                if (TextUtils.isEmpty(info.getCoverUrl()) && info.getVideoUrl() == null && !TextUtils.equals(info.getSlotType(), NativeStringDecoder.decodeString(new byte[]{}, 151))) {
                    request.notifyFail(StringDecoder.decodeString(new byte[]{}, 102), StringDecoder.decodeString(new byte[]{}, 26), "", "");
                }
            }
        }
    }
}
