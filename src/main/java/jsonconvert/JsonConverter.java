/*
 * Declares a single conversion from a source JSONObject to another JSONObject.
 */
package jsonconvert;

import org.json.JSONObject;

public interface JsonConverter {
    JSONObject convert(JSONObject source);
}
