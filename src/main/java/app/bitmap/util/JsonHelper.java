/*
 * Wraps org.json reads, writes and parsing so that callers need no try blocks. Each accessor does
 * nothing when the key is null or empty. Every method catches any Throwable, logs it through
 * LogUtils.logDebug with two decoded strings, and returns the caller's default or null instead of
 * throwing. The getters rely on the opt methods of org.json, which return the supplied fallback
 * when a key is missing or its value cannot be coerced.
 */
package app.bitmap.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import app.strings.decode.runtime.base.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonHelper {
	/**
	 * In the org.json used on Android, putting a null val removes any existing mapping for the
	 * key. Non-finite numbers make put throw, and that error is logged here.
	 */
	public static void putObject(@Nullable final JSONObject json, @Nullable final String key, @Nullable final Object val) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				json.put(key, val);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 155), StringDecoder.decodeString(new byte[] {  }, 47), th);
		}
	}
	
	@Nullable public static Object getObject(@Nullable final JSONObject json, @Nullable final String key) {
		try {
			if (!TextUtils.isEmpty(key)) {
				return json.opt(key);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 108), NativeStringDecoder.decodeString(new byte[] {  }, 70), th);
		}
		return null;
	}
	
	@Nullable public static JSONArray getJSONArray(@Nullable final JSONObject json, @Nullable final String key) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				// optJSONArray gives null when the key is missing or holds something other than an
				// array; optJSONObject at the next getter works the same way for objects.
				return json.optJSONArray(key);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 215), StringDecoder.decodeString(new byte[] {  }, 203), th);
		}
		return null;
	}

	@Nullable public static JSONObject getJSONObject(@Nullable final JSONObject json, @Nullable final String key) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				return json.optJSONObject(key);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 194), NativeStringDecoder.decodeString(new byte[] {  }, 44), th);
		}
		return null;
	}
	
	public static void putBoolean(@Nullable final JSONObject json, @Nullable final String key, final boolean val) {
		try {
			if (!TextUtils.isEmpty(key)) {
				json.put(key, val);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 58), NativeStringDecoder.decodeString(new byte[] {  }, 6), th);
		}
	}
	
	public static void putInt(@Nullable final JSONObject json, @Nullable final String key, final int val) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				json.put(key, val);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 177), NativeStringDecoder.decodeString(new byte[] {  }, 217), th);
		}
	}
	
	public static void putLong(@Nullable final JSONObject json, @Nullable final String key, final long val) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				json.put(key, val);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 162), NativeStringDecoder.decodeString(new byte[] {  }, 134), th);
		}
	}
	
	@Nullable public static String getString(@Nullable final JSONObject json, @Nullable final String key) {
		// This overload falls back to the empty string rather than null when the key is missing.
		return getString(json, key, "");
	}
	
	@Nullable public static String getString(@Nullable final JSONObject json, @Nullable final String key, @Nullable final String defVal) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				// optString returns the string form of a value that is present even when it is not
				// a string; only a missing key yields defVal.
				return json.optString(key, defVal);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 108), NativeStringDecoder.decodeString(new byte[] {  }, 233), th);
		}
		return defVal;
	}
	
	public static boolean getBoolean(@Nullable final JSONObject json, @Nullable final String key) {
		return getBoolean(json, key, false);
	}
	
	public static boolean getBoolean(@Nullable final JSONObject json, @Nullable final String key, final boolean defVal) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				// optBoolean also accepts the strings "true" and "false" in any letter case; any
				// other value yields defVal.
				return json.optBoolean(key, defVal);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 3), NativeStringDecoder.decodeString(new byte[] {  }, 157), th);
		}
		return defVal;
	}
	
	public static int getInt(@Nullable final JSONObject json, @Nullable final String key) {
		return getInt(json, key, 0);
	}
	
	public static int getInt(@Nullable final JSONObject json, @Nullable final String key, final int defVal) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				// optInt coerces numbers and numeric strings and drops any fraction, so 3.9 or
				// "3.9" gives 3; values that cannot be coerced yield defVal. optLong below behaves
				// the same way.
				return json.optInt(key, defVal);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 85), NativeStringDecoder.decodeString(new byte[] {  }, 61), th);
		}
		return defVal;
	}
	
	public static long getLong(@Nullable final JSONObject json, @Nullable final String key) {
		return getLong(json, key, 0);
	}
	
	public static long getLong(@Nullable final JSONObject json, @Nullable final String key, final long defVal) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				return json.optLong(key, defVal);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 57), StringDecoder.decodeString(new byte[] {  }, 74), th);
		}
		return defVal;
	}
	
	public static double getDouble(@Nullable final JSONObject json, @Nullable final String key, final double defVal) {
		try {
			if ((json != null) && !TextUtils.isEmpty(key)) {
				// optDouble parses numeric strings as well as numbers; anything else yields
				// defVal.
				return json.optDouble(key, defVal);
			}
		} catch (final Throwable th) {
			LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[] {  }, 69), StringDecoder.decodeString(new byte[] {  }, 146), th);
		}
		return defVal;
	}
	
	/**
	 * Parses the provided JSON string into an object of type JSONObject.
	 * 
	 * @param json - the string to be parsed into an object.
	 * @return an object of type JSONObject if possible and null otherwise.
	 */
	@Nullable public static JSONObject parseJsonObject(@Nullable final String json) {
		try {
			// The constructor throws on text that is not a JSON object, such as "[1]" or malformed
			// input; the error is logged and null is returned.
			return new JSONObject(json);
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 131), NativeStringDecoder.decodeString(new byte[] {  }, 115), th);
		}
		return null;
	}
	
	/**
	 * Parses the provided JSON string into an object of type JSONArray.
	 * 
	 * @param json - the string to be parsed into an object.
	 * @return an object of type JSONArray if possible and null otherwise.
	 */
	@Nullable public static JSONArray parseJsonArray(@Nullable final String json) {
		try {
			// Object text such as "{}" is rejected here because it is not an array, so it ends in
			// the logged null path.
			return new JSONArray(json);
		} catch (final Throwable th) {
			LogUtils.logDebug(StringDecoder.decodeString(new byte[] {  }, 129), StringDecoder.decodeString(new byte[] {  }, 201), th);
		}
		return null;
	}
};
