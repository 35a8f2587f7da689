/*
 * Mutable model for one feed entry, carrying display fields, type codes, playback and timeline
 * details, and a tree of child items. The children, comments and attachments lists stay null until
 * the first add call creates them, so readers must null-check them. The type predicates compare
 * typeId against fixed codes, and the -1 default matches none of them. The duration and length
 * helpers prefer timeline data and fall back to scale, then to the plain duration field.
 */
package app.feed.model;

import app.core.text.codec.strings.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedItem {
    public Link link;
    public int typeId = -1;
    public JSONObject payload;
    public String tag;
    public int level;
    public boolean loaded = false;
    public boolean expanded = false;
    public List<FeedItem> children;

    /**
     * Returns the first non-null child whose level is 3, scanning in insertion order. It returns
     * null when there are no children or none match.
     */
    public FeedItem findLevelThreeChild() {
        if (children == null) return null;
        for (FeedItem child : children) {
            if (child != null && child.level == 3) return child;
        }
        return null;
    }

    public String title;
    public String typeCode;
    /**
     * A typeId of 49 marks a section, so an item still holding the -1 default is never a section.
     */
    public boolean isSection() {
        return typeId == 49;
    }

    public PlayerOptions playback;

    public String thumbUrl;
    public long timestamp;
    public long updatedAt;
    public Author author;
    public List<Comment> comments;

    /**
     * Uses the native decoder when visible is true and the Java decoder otherwise. Each decodes an
     * empty byte array with its own fixed number argument, so the result depends on no other
     * field.
     */
    public String resolveStreamUrl() {
        if (visible)
            return NativeStringDecoder.decodeString(new byte[]{}, 231);
        return StringDecoder.decodeString(new byte[]{}, 86);
    }

    public List<ResourceInfo> attachments;
    public int duration;
    public int width;
    public int height;
    public int position;
    public int sortOrder;
    public int status;
    public int count;
    public int likes;
    public long viewCount;
    public long sizeBytes;

    public VideoDetail timeline;
    public TrackInfo scale;
    public JSONObject metadata;
    public boolean ready = false;
    public boolean hidden = false;
    public boolean visible;
    public boolean selected = false;
    public int retryCount = 0;

    /**
     * Returns 0 when there is no timeline. It calls parse() only when durationMs is not yet
     * positive and a payload exists, then reads durationMs, so a parsed result of 0 or less is
     * returned unchanged.
     */
    public long getTimelineDuration() {
        if (timeline != null) {
            // parse lazily if duration not yet computed
            if (timeline.durationMs <= 0 && timeline.payload != null) {
                timeline.parse();
                return timeline.durationMs;
            }
            return timeline.durationMs;
        }
        return 0;
    }

    /**
     * Converts timeline.ratio through Float and drops the fraction, so 2.9 gives 2. Without a
     * timeline it uses scale.scale the same way, and it returns duration when both are null.
     */
    public int getLength() {
        if (timeline != null) {
            return Float.valueOf(timeline.ratio).intValue();
        }
        if (scale != null) {
            return Float.valueOf(scale.scale).intValue();
        }
        return duration;
    }

    public int version;
    public String region;
    public boolean enabled;
    public String category;
    public int priority;

    public boolean locked;
    public boolean archived;
    public boolean pinned;

    public String summary;
    public String description;
    public String id;
    public String name;
    public String subtitle;
    public String url;
    public String iconUrl;
    public String coverUrl;
    public String source;
    public String label;
    public String language;
    public String format;
    public String extra;
    public int rating;
    public long createdAt;
    public float weight;
    public String badge;

    public boolean fromAwake;
    public FeedItem upperFeed;
    public FeedItem lowerFeed;

    /**
     * Plain getters; nothing in this class sets upperFeed or lowerFeed, so callers assign those
     * fields directly.
     */
    public FeedItem getUpperFeed() {
        return upperFeed;
    }

    public FeedItem getLowerFeed() {
        return lowerFeed;
    }

    /**
     * The codes 1871 and 1870 differ, so the live and promo checks can never both be true, and
     * neither overlaps the section code 49.
     */
    public boolean isLive() {
        return typeId == 1871;
    }

    public boolean isPromo() {
        return typeId == 1870;
    }

    public boolean hasPlayback() {
        return playback != null;
    }

    /**
     * True only when typeCode equals the string decoded from an empty byte array with argument 0.
     */
    public boolean hasEmptyKind() {
        return NativeStringDecoder.decodeString(new byte[]{}, 0).equals(typeCode);
    }


    /**
     * Skips null, creates the children list on first use and appends, so duplicates are kept in
     * the order they were added.
     */
    public void addChild(FeedItem item) {
        if (item == null) return;
        if (children == null) children = new ArrayList<>();
        children.add(item);
    }

    /**
     * Uses the same null-skipping, lazily created append as addChild, here for comments.
     */
    public void addComment(Comment comment) {
        if (comment == null) return;
        if (comments == null) comments = new ArrayList<>();
        comments.add(comment);
    }

    /**
     * Uses the same lazy append for attachments, which hold ResourceInfo entries rather than
     * Attachment objects.
     */
    public void addAttachment(ResourceInfo res) {
        if (res == null) return;
        if (attachments == null) attachments = new ArrayList<>();
        attachments.add(res);
    }

    /**
     * Matches level 2 with the same first-hit scan as findLevelThreeChild.
     */
    public FeedItem findLevelTwoChild() {
        if (children == null) return null;
        for (FeedItem child : children) {
            if (child != null && child.level == 2) return child;
        }
        return null;
    }

    // Detail pages: whether the item shows no ads, the tag reported with it, its video key (for a fresh
    // play address) and the type of its tag.
    public boolean adFree;
    public String sourceTag;
    public String videoKey;
    public int tagType;

    /**
     * The report helpers return badge and description directly, not sourceTag or tagType.
     */
    public String getReportTag() {
        return badge;
    }

    public String getReportExtra() {
        return description;
    }
}
