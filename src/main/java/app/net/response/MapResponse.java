/*
 * Response with JSONObject data plus a string-keyed map of MediaDetails. Each instance gets its
 * own empty map.
 */
package app.net.response;

import app.feed.model.MediaDetails;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MapResponse extends BaseResponse<JSONObject> {
    public final Map<String, MediaDetails> entries = new HashMap<>();
}
