/*
 * Holds a user's contact fields, which the constructor sets, and session fields, which only
 * setSession sets. toJson writes all eight into one JSON object. Until setSession runs, the three
 * session strings are null and level is 0.
 */
package ads.adapter.base;

import com.vg.nativecodec.NativeStringDecoder;
import app.util.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
    public String userId;
    public String userName;
    public String email;
    public String phone;
    private String sessionToken;
    private String deviceId;
    private String accountKey;
    private int level;

    public UserProfile(String userId, String userName, String email, String phone) {
        this.userId = userId;
        this.userName = userName;
        this.email = email;
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * JSONObject.put with a null value removes that key, so null fields are left out rather than
     * written as null. Example: before setSession, only level and the four contact fields appear.
     * If any put throws JSONException, the method prints the stack trace and returns an empty
     * string instead of partial JSON.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decodeString(new byte[]{}, 230), level);
            obj.put(NativeStringDecoder.decodeString(new byte[]{}, 63), sessionToken);
            obj.put(StringDecoder.decodeString(new byte[]{}, 184), deviceId);
            obj.put(StringDecoder.decodeString(new byte[]{}, 125), accountKey);
            obj.put(NativeStringDecoder.decodeString(new byte[]{}, 92), userId);
            obj.put(NativeStringDecoder.decodeString(new byte[]{}, 12), userName);
            obj.put(StringDecoder.decodeString(new byte[]{}, 54), email);
            obj.put(StringDecoder.decodeString(new byte[]{}, 216), phone);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces all four session values at once. Calling it again overwrites them, and none of them
     * are checked.
     */
    public void setSession(String sessionToken, String deviceId, String accountKey, int level) {
        this.sessionToken = sessionToken;
        this.deviceId = deviceId;
        this.accountKey = accountKey;
        this.level = level;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
