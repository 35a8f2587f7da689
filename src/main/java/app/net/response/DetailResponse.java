/*
 * Response carrying a Record as its data, plus a separate raw JSON detail object.
 */
package app.net.response;

import app.feed.model.Record;

import org.json.JSONObject;

public class DetailResponse extends BaseResponse<Record> {
    public JSONObject detail;
}
