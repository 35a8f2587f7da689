package app.ads.parse.json;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bitmap.util.JsonHelper;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

/**
 * Content list requests: the form a request is sent with and the list response read back.
 */
public final class JsonResponseParser {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The form fields of a request: the extras the caller hands in, as text. */
    public static Map<String, String> buildParams(AdRequestBuilder request, int mode, Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return params;
    }

    /**
     * The list response: code, name, message and paging as BaseResponse reads them, then the items
     * of its "data" array (kept as they came in rawItems).
     */
    public static ListResponse parse(JSONObject json) {
        ListResponse response = new ListResponse();
        response.parseJson(json);
        response.nextPageToken = response.getPaging().cursor;
        JSONArray array = JsonHelper.getJSONArray(json, "data");
        if (array != null) {
            List<FeedItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                FeedItem item = parseFeedItem(array.optJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            response.rawItems = array;
            response.data = items;
        }
        return response;
    }

    /** One item of a list, its keys named as FeedItem's fields; the whole object is kept as payload. */
    public static FeedItem parseFeedItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        FeedItem item = new FeedItem();
        item.payload = json;
        item.id = JsonHelper.getString(json, "id");
        item.typeId = JsonHelper.getInt(json, "typeId", -1);
        item.typeCode = JsonHelper.getString(json, "typeCode");
        item.title = JsonHelper.getString(json, "title");
        item.summary = JsonHelper.getString(json, "summary");
        item.source = JsonHelper.getString(json, "source");
        item.url = JsonHelper.getString(json, "url");
        item.thumbUrl = JsonHelper.getString(json, "thumbUrl");
        item.coverUrl = JsonHelper.getString(json, "coverUrl");
        item.category = JsonHelper.getString(json, "category");
        item.tag = JsonHelper.getString(json, "tag");
        item.duration = JsonHelper.getInt(json, "duration");
        item.width = JsonHelper.getInt(json, "width");
        item.height = JsonHelper.getInt(json, "height");
        item.count = JsonHelper.getInt(json, "count");
        item.likes = JsonHelper.getInt(json, "likes");
        item.viewCount = JsonHelper.getLong(json, "viewCount");
        item.sizeBytes = JsonHelper.getLong(json, "sizeBytes");
        item.timestamp = JsonHelper.getLong(json, "timestamp");
        return item;
    }
}
