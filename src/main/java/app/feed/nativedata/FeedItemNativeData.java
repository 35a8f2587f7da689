/*
 * Adapts a FeedItem, plus an optional extra string, to the IDPNativeData interface, so callers can
 * read a feed cell's counts, texts, flags and cover images. Each getter reads one field of the
 * held item and falls back to 0, false, an empty string or null when the item is null.
 * getDataExtra packs the item's payload, two flags and extraData into an encrypted, Base64-encoded
 * string keyed by createdAt. ItemDecoder.decodeItem turns that string back into a FeedItem.
 */
package app.feed.nativedata;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.feed.model.FeedItem;
import app.feed.model.ResourceInfo;
import app.bitmap.util.AesCipher;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.StringUtils;
import app.feed.core.AppContextHolder;
import app.common.text.StringAppender;
import app.common.decode.StringDecoder;

import org.json.JSONObject;

public class FeedItemNativeData implements IDPNativeData {
    /**
     * Read by every getter on each call; it is public and mutable, so reassigning it changes what
     * later calls return.
     */
    public FeedItem item;
    /**
     * Not exposed by any getter; it travels only inside the encrypted blob built by getDataExtra.
     */
    public String extraData;

    public FeedItemNativeData(FeedItem item, String extraData) {
        this.item = item;
        this.extraData = extraData;
    }

    @Override
    public int getCellType() {
        if (item == null) {
            return 0;
        }
        return item.typeId;
    }

    @Override
    public long getCommentCount() {
        if (item == null) {
            return 0;
        }
        // The comment count comes from the item's priority field.
        return item.priority;
    }

    @Override
    public long getCoverMode() {
        if (item == null) {
            return 0;
        }
        return item.height;
    }

    @Override
    public long getVideoDuration() {
        if (item == null) {
            return 0;
        }
        return item.getLength();
    }

    @Override
    public long getGroupId() {
        if (item == null) {
            return 0;
        }
        // The group id is the creation time, and getDataExtra derives its key from the same value,
        // so the two must stay consistent for ItemDecoder to decode.
        return item.createdAt;
    }

    @Override
    public int getWatchCount() {
        if (item == null) {
            return 0;
        }
        return item.likes;
    }

    @Override
    public String getSource() {
        if (item == null) {
            return "";
        }
        return item.title;
    }

    @Override
    public String getTag() {
        if (item == null) {
            return "";
        }
        return item.badge;
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }
        // A null or empty format falls back to a localized default string, which relies on
        // AppContextHolder.appContext being set before this is called.
        if (TextUtils.isEmpty(item.format)) {
            return AppContextHolder.appContext.getString(R.string.ttdp_news_draw_video_text);
        }
        return item.format;
    }

    @Override
    public String getDataExtra() {
        // Without a payload there is nothing to pack, so the result is an empty string rather than
        // an encrypted blob holding only flags.
        if (item == null || item.payload == null) {
            return "";
        }
        JSONObject wrapper = new JSONObject();
        // The payload is stored as its toString text, so the decoder has to parse it as JSON a
        // second time.
        JsonHelper.putObject(wrapper, NativeStringDecoder.decode(new byte[]{}, 107), item.payload.toString());
        JsonHelper.putBoolean(wrapper, StringDecoder.decode(new byte[]{}, 83), item.enabled);
        JsonHelper.putBoolean(wrapper, StringDecoder.decode(new byte[]{}, 56), item.archived);
        JsonHelper.putObject(wrapper, StringDecoder.decode(new byte[]{}, 192), extraData);

        // Base64 cipher text keyed by the group id, followed by the encoded key check
        String time = String.valueOf(item.createdAt);
        // Example: createdAt 1700 gives the key source "1700", and ItemDecoder must build its key
        // from that same string or decryption fails.
        String dst = Base64.encodeToString(AesCipher.encryptString(wrapper.toString(), HashUtils.buildShortKey(time)), Base64.DEFAULT);
        String ext = HashUtils.buildShortKey(time);
        // ItemDecoder takes exactly the last 16 characters, applies reverse2 and compares the
        // result with buildShortKey, so this suffix layout must match on both sides.
        String md5 = StringUtils.reverse2(ext);

        return StringAppender.builderOf(dst).append(md5).toString();
    }

    @Override
    public String getUserAvatarUrl() {
        if (item == null || item.author == null) {
            return "";
        }
        return item.author.title;
    }

    @Override
    public String getUserName() {
        if (item == null || item.author == null) {
            return "";
        }
        return item.author.startUrl;
    }

    @Override
    public List<Image> getCoverImageList() {
        if (item == null) {
            return null;
        }
        List<ResourceInfo> infos = null;
        if (item != null) {
            infos = item.attachments;
        }
        List<Image> images = null;
        // A null attachment list yields null rather than an empty list, and null entries are
        // skipped, so the result can be shorter than the attachment list.
        if (infos != null) {
            images = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                ResourceInfo info = infos.get(i);
                if (info == null) {
                    continue;
                }
                NativeImageData data = new NativeImageData();
                // The attachment name becomes the image url, and its path becomes the uri.
                data.url = info.name;
                data.uri = info.path;
                data.width = info.width;
                data.height = info.height;
                images.add(data);
            }
        }
        return images;
    }

    @Override
    public void enterDetail() {

    }

    @Override
    public boolean isHasVideo() {
        if (item == null) {
            return false;
        }
        return item.visible;
    }

    @Override
    public boolean isLike() {
        if (item == null) {
            return false;
        }
        // This is the same enabled flag that getDataExtra packs, so the like state survives the
        // round trip through ItemDecoder.
        return item.enabled;
    }

    @Override
    public int getUpCount() {
        if (item == null) {
            return 0;
        }
        return item.width;
    }

    @Override
    public boolean isFavor() {
        if (item == null) {
            return false;
        }
        // The archived flag is also packed by getDataExtra and restored by ItemDecoder.
        return item.archived;
    }
}
