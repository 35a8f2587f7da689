/*
 * Response with raw JSONObject data, shaped the same as JsonObjectResponse.
 */
package app.net.response;

import org.json.JSONObject;

public class JsonResponse extends BaseResponse<JSONObject> {}
