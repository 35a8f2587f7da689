/*
 * Holds a media item's descriptive strings, such as ids, URLs, codec and playback fields, plus a
 * set of app and ad code id strings, all as public mutable fields. Its only behaviour is toString,
 * which joins a fixed, ordered subset of the fields into one text line. Nothing here validates or
 * fills the fields; callers assign them directly.
 */
package app.feed.model;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.lang.util.StringBuilderUtils;
import app.common.text.codec.impl.StringDecoder;

public class MediaDetails {
    public String userId;
    public String cacheKey;
    public String title;
    public String videoModel;
    public String sourceName;
    public String fileId;
    public String protocol;
    public String encryptKey;
    public String hash;
    public String codecName;
    public String mediaUrl;
    public String headerKey;
    public String bizType;
    public String language;
    public String resolution;
    public String extra;
    public String tag;
    public String bitrateLabel;
    public String posterUrl;
    public String playAuth;
    public String definition;
    public String token;
    public String subtitleUrl;
    public String duration;
    public String sourceIndex;
    /**
     * Fields from drmType down are never read by toString, so they do not appear in its output.
     */
    public String drmType;
    public String region;
    public String videoId;
    public String appId;
    public String uuid;
    public String coverUrl;
    public String playUrl;
    public String adCodeId;
    public String nativeAdCodeId;
    public String videoCardCodeId;
    public String appName;
    public String appSecret;
    public String categoryId;
    public String sourceChannel;
    public String drawPlayId;
    public String drawPlayExtraId;
    public String primaryDrawId;
    public String secondaryDrawId;
    public String popupAdCodeId;
    public String streamAdCodeId;
    public String videoCodeId;
    public String videoNativeCodeId;

    /**
     * Each segment appends a label string made by StringDecoder or NativeStringDecoder from its
     * code number, then the field value, then a closing single quote. The fields run in
     * declaration order from userId through duration. The last label, sourceIndex, a quote and a
     * closing brace are handed to StringBuilderUtils.appendAndBuild to produce the result. A null
     * field is appended as the text "null" by StringBuilder, so the method does not throw on unset
     * fields. To include another field, add a matching label, value and quote segment at the
     * position that keeps the output order.
     */
    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decodeString(new byte[]{}, 89)).append(userId).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 72))
                .append(cacheKey).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 58))
                .append(title).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 242)).append(videoModel).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 43)).append(sourceName).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 123)).append(fileId).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 14)).append(protocol).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 227)).append(encryptKey).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 43)).append(hash).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 67)).append(codecName).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 222)).append(mediaUrl).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 149)).append(headerKey).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 82)).append(bizType).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 29)).append(language).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 99)).append(resolution)
                .append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 43)).append(extra).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 201)).append(tag).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 48)).append(bitrateLabel).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 20)).append(posterUrl)
                .append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 122)).append(playAuth).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 32)).append(definition).append('\'')
                .append(NativeStringDecoder.decodeString(new byte[]{}, 108)).append(token)
                .append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 75)).append(subtitleUrl).append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 167)).append(duration)
                .append('\'')
                .append(StringDecoder.decodeString(new byte[]{}, 201)), sourceIndex, '\'', '}');
    }
}
