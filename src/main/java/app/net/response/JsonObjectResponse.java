/*
 * Response whose data is left as a raw JSONObject.
 */
package app.net.response;

import org.json.JSONObject;

public class JsonObjectResponse extends BaseResponse<JSONObject> {}
