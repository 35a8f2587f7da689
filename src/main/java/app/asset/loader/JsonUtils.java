/*
 * Reads typed values from a JSONObject with a caller-supplied fallback. The fallback is returned
 * when the key is absent or when getInt or getString throws JSONException.
 */
package app.asset.loader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 * 
 */
public final class JsonUtils {

    /**
     * 私有构造函数避免类被实例化
     */
    private JsonUtils() {
    }

    /**
     * 获取Json对象中的整数
     * 
     * @param jsonObject
     *            Json对象
     * @param name
     *            Json对象中整数的名称
     * @return 整数
     */
    public static int optInt(JSONObject jsonObject, String name, int defalueValue) {
        if (jsonObject.has(name)) {
            try {
                // getInt accepts numbers and numeric strings, truncating fractions; for example,
                // 7.9 gives 7. A value that cannot be read as a number is logged, and the default
                // is returned instead.
                return jsonObject.getInt(name);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        return defalueValue;
    }

    /**
     * 获取Json对象中的字符串
     * 
     * @param jsonObject
     *            Json对象
     * @param name
     *            Json对象中字符串的名称
     * @return 字符串
     */
    public static String optString(JSONObject jsonObject, String name, String defalueValue) {
        if (jsonObject.has(name)) {
            try {
                // getString converts non-string values to text, so a stored 5 comes back as "5"
                // rather than the default.
                return jsonObject.getString(name);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        return defalueValue;
    }
}
