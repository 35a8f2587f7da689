/*
 * Reverses FeedItemNativeData.getDataExtra. It checks the key suffix against createdAt, decrypts
 * the remaining Base64 text and rebuilds a FeedItem from the JSON inside. It returns null when the
 * input is empty, too short or fails the key check.
 */
package app.feed.nativedata;

import android.text.TextUtils;
import android.util.Base64;

import com.vg.nativecodec.NativeStringDecoder;

import app.feed.model.FeedItem;
import app.bitmap.util.AesCipher;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.StringUtils;
import app.ads.parse.json.JsonResponseParser;
import app.common.decode.StringDecoder;

import org.json.JSONObject;

public class ItemDecoder {

    public final FeedItem decodeItem(
            long createdAt,
            String encodedString
    ) {
        // At least 17 characters are needed: 16 for the suffix and at least one of cipher text.
        if (TextUtils.isEmpty(encodedString) || encodedString.length() <= 16) {
            return null;
        }

        // The last 16 characters carry the key check, the rest is the Base64 cipher text
        String time = String.valueOf(createdAt);
        String md5 = StringUtils.reverse2(encodedString.substring(
                encodedString.length() - 16));
        String ext = HashUtils.buildShortKey(time);
        // An empty reversed suffix skips the check, so only a non-empty mismatch rejects the
        // input.
        if (!TextUtils.isEmpty(md5) && !md5.equals(ext)) {
            return null;
        }
        encodedString =
                encodedString.substring(0, encodedString.length() - 16);
        ext = HashUtils.buildShortKey(time);
        byte[] dec = AesCipher.decrypt(
                Base64.decode(encodedString,
                        Base64.DEFAULT), ext);
        // The decrypted bytes are turned into text with the platform's default charset.
        String decstr = new String(dec);

        JSONObject test =
                JsonHelper.parseJsonObject(decstr);
        boolean enable = JsonHelper.getBoolean(test, NativeStringDecoder.decode(new byte[]{}, 94));
        boolean arch = JsonHelper.getBoolean(test, StringDecoder.decode(new byte[]{}, 221));
        String dataExt = JsonHelper.getString(test, NativeStringDecoder.decode(new byte[]{}, 30));

        String itemStr =
                JsonHelper.getString(test, StringDecoder.decode(new byte[]{}, 184));
        String item = itemStr;

        // The item JSON is nested as a string, so it is parsed twice, once as the wrapper and once
        // as the item itself.
        FeedItem feedItem = JsonResponseParser.parseFeedItem(
                JsonHelper.parseJsonObject(item));
        // The flags are stored outside the item JSON, so they override whatever values the parser
        // set.
        feedItem.enabled = enable;
        feedItem.archived = arch;
        // An empty extra string keeps the parsed description.
        if (!TextUtils.isEmpty(dataExt)) {
            feedItem.description = dataExt;
        }
        return feedItem;
    }
}
