package app.payload;

import org.json.JSONObject;

import app.bitmap.util.JsonHelper;
import jsonconvert.JsonConverter;

/**
 * Adds a pinned item's tag and tag type to the event it is reported with.
 */
public class ReportEnricher implements JsonConverter {
    public final String tag;
    public final int tagType;

    public ReportEnricher(String tag, int tagType) {
        this.tag = tag;
        this.tagType = tagType;
    }

    @Override
    public JSONObject convert(JSONObject source) {
        if (source == null) {
            source = new JSONObject();
        }
        JsonHelper.putObject(source, "tag", tag);
        JsonHelper.putInt(source, "tag_type", tagType);
        return source;
    }
}
