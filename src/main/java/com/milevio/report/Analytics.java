/*
 * Wraps the Umeng analytics SDK. init runs only once: it configures the SDK from manifest metadata
 * and device values, records startTime and installs a crash client by reflection.
 * reportTimedEvent, reportEvent and onSessionChanged first build parameters through
 * buildTimingParams, which combines base device fields, milliseconds since init and a duration in
 * seconds capped at 40. They then hand these to sendEvent, which adds the device fields again
 * through buildEventParams before calling MobclickAgent. reportMessage goes through a separately
 * registered reporter instead.
 */
package com.milevio.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velraria.probe.DeviceInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.crash.CrashClient;
import app.messaging.registry.ServiceRegistry;
import app.asset.loader.DeviceUtils;
import app.asset.loader.LogHelper;
import ad.sdk.core.AdManager;
import ad.sdk.core.Tracker;
import app.text.codec.strings.decoder.StringDecoder;
import app.text.format.builder.DebugLogger;

public class Analytics {

	public static final String tag = StringDecoder.decode(new byte[]{ }, 227);
	
	private static boolean initialized = false;
	private static long startTime = 0;
	public static void init(final Context context) {
		// Any later call returns at once, so the SDK setup and startTime happen only on the first
		// call.
		if (initialized) {
			return;
		}
		initialized = true;
		startTime = System.currentTimeMillis();
		UMGameAgent.init(context);
		String UMENG_APPKEY = DeviceUtils.getMetaData(context, StringDecoder.decode(new byte[]{ }, 179));
		String UMENG_PUSH_SECRET = DeviceUtils.getMetaData(context, StringDecoder.decode(new byte[]{ }, 195));
		// The channel passed to UMConfigure.init comes from DeviceInfo.getDeviceId2, not from
		// manifest metadata.
		String channel = DeviceInfo.getDeviceId2();
		LogHelper.log(StringDecoder.decode(new byte[]{ }, 40), StringDecoder.decode(new byte[]{ }, 207) + channel);
		UMConfigure.init(context, UMENG_APPKEY,channel, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
		// SDK logging is enabled only when the stored int is exactly 1.
		boolean isDeBugAndStoreFlag = DeviceInfo.getStoredInt2() == 1;
		LogHelper.log(NativeStringDecoder.decode(new byte[]{ }, 213), StringDecoder.decode(new byte[]{ }, 217) + isDeBugAndStoreFlag);
		UMConfigure.setLogEnabled(isDeBugAndStoreFlag);
		UMConfigure.setProcessEvent(true);
		// Manual mode turns off automatic page collection, so page views are recorded only when
		// callers report them.
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		initCrashSdk();
	}

	/**
	 * Device fields go in first and the custom entries are copied over them, so a custom key that
	 * equals a device key replaces its value. The two identifier fields are added only when
	 * non-empty, while the token is always added. With null customParams the result holds only the
	 * device fields.
	 */
	public static HashMap<String, Object> buildEventParams(final Map<String, Object> customParams) {
		HashMap<String, Object> params = new HashMap<String,Object>();
		params.put(NativeStringDecoder.decode(new byte[]{ }, 11), DeviceInfo.getPackageInfoString());
		if (!TextUtils.isEmpty(DeviceInfo.getDeviceIdentifier2())) {
			params.put(StringDecoder.decode(new byte[]{ }, 6), DeviceInfo.getDeviceIdentifier2());
		}
		if (!TextUtils.isEmpty(DeviceInfo.getStoredString())) {
			params.put(StringDecoder.decode(new byte[]{ }, 59), DeviceInfo.getStoredString());
		}
		params.put(NativeStringDecoder.decode(new byte[]{ }, 72), DeviceInfo.getDeviceToken());
		if (customParams != null) {
			Set<String> keys = customParams.keySet();
			for (String key : keys) {
				Object value = customParams.get(key);
				params.put(key, value);
			}
		}
		return params;
	}

	public static void reportTimedEvent(final String key, final int duration) {
		HashMap<String, Object> params = buildTimingParams(key, duration);
		sendEvent(key, params);
	}

	/**
	 * The event is logged every time, but it is sent only when AdManager has a context, so events
	 * raised before that context exists are never sent.
	 */
	public static void sendEvent(final String type, final Map<String, Object> params) {
		String logTag = StringDecoder.decode(new byte[]{ }, 157);
		StringBuilder builder = new StringBuilder();
		DebugLogger.appendDecoded(new byte[]{ }, 119, builder, type);
		Log.i(logTag, builder.append(NativeStringDecoder.decode(new byte[]{ }, 32)).append(params).toString());
		Context applicationContext = AdManager.sharedInstance().getContext();
		if (applicationContext != null) {
			if (params == null) {
				MobclickAgent.onEvent(applicationContext, type);
			} else {
				// Non-null params are merged into a fresh map of device fields, so the map sent
				// always carries those fields as well.
				HashMap<String, Object> values = buildEventParams(params);
				MobclickAgent.onEventObject(applicationContext, type, values);
			}
		}
	}

	public static void reportEvent(final String eventName, final Map<String, Object> map) {
		// A duration of 0 makes buildTimingParams derive the duration from the Tracker start time.
		// The caller's entries are added afterwards and can overwrite the timing fields.
		HashMap<String, Object> eventInfo = buildTimingParams(eventName, 0);
		if (map != null) {
			eventInfo.putAll(map);
		}
		sendEvent(eventName, eventInfo);
	}

	public static void reportMessage(final String message) {
		Log.d(StringDecoder.decode(new byte[]{ }, 213), NativeStringDecoder.decode(new byte[]{ }, 27) + message);
		// When no reporter is registered, the message is only logged.
		if (ServiceRegistry.eventType != null) {
			final HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(StringDecoder.decode(new byte[]{ }, 90), message);
			params.put(NativeStringDecoder.decode(new byte[]{ }, 240), NativeStringDecoder.decode(new byte[]{ }, 108));
			ServiceRegistry.eventType.report(AdManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{ }, 108), params);
		}
	}

	private static HashMap<String, Object> buildTimingParams(final String key, int duration) {
		HashMap<String, Object> params = buildBaseParams(null);
		// This is milliseconds since init; a negative result, possible if the clock moved back, is
		// clamped to 0.
		int time = (int) (System.currentTimeMillis() - startTime);
		if (time < 0) {
			time = 0;
		}
		params.put(StringDecoder.decode(new byte[]{ }, 181), time);
		if (duration == 0) {
			long sessionDurationMs = Tracker.getStartTime();
			// The millisecond difference is cast to int and then divided by 1000, giving whole
			// seconds. For example, a Tracker start 95,500 ms ago gives 95.
			duration = (int)(System.currentTimeMillis() - sessionDurationMs) / 1000;
		}
		// durations above 40 seconds are reported as 40
		if (duration > 40) {
			// Continuing the example, 95 is stored as the int 40 and the string "40", and a third
			// field is added as a marker.
			params.put(StringDecoder.decode(new byte[]{ }, 210), 40);
			params.put(StringDecoder.decode(new byte[]{ }, 59), "40");
			params.put(NativeStringDecoder.decode(new byte[]{ }, 131), NativeStringDecoder.decode(new byte[]{ }, 21));
		} else {
			// At 40 or below, the duration (for example 12) is stored both as an int and as its
			// string form.
			params.put(NativeStringDecoder.decode(new byte[]{ }, 222), duration);
			params.put(StringDecoder.decode(new byte[]{ }, 237), "" + duration);
		}
		return params;
	}

	/**
	 * Has the same shape as buildEventParams but uses its own keys. Entries from map overwrite
	 * device fields with the same key.
	 */
	public static HashMap<String, Object> buildBaseParams(final Map<String, String> map) {
		final HashMap<String, Object> values = new HashMap<String, Object>();
		values.put(StringDecoder.decode(new byte[]{ }, 136), DeviceInfo.getPackageInfoString());
		if (!TextUtils.isEmpty(DeviceInfo.getDeviceIdentifier2())) {
			values.put(NativeStringDecoder.decode(new byte[]{ }, 103), DeviceInfo.getDeviceIdentifier2());
		}
		if (!TextUtils.isEmpty(DeviceInfo.getStoredString())) {
			values.put(StringDecoder.decode(new byte[]{ }, 107), DeviceInfo.getStoredString());
		}
		values.put(StringDecoder.decode(new byte[]{ }, 27), DeviceInfo.getDeviceToken());
		if (map != null) {
			for (final String s : map.keySet()) {
				values.put(s, map.get(s));
			}
		}
		return values;
	}

	// keeps only the characters matching the decoded pattern
	public static String sanitize(final String s) {
		try {
			// The pattern is compiled on each call and tested against one character at a time, so
			// only single-character matches are kept. An empty string gives an empty result. A
			// null s throws inside the try block, which returns s unchanged, here null.
			final Pattern compile = Pattern.compile(StringDecoder.decode(new byte[]{ 48, 98, 67, 102, 54, 75, 71, 121, 43, 109, 70, 115, 79, 86, 83, 82, 57, 79, 75, 117, 90, 99, 52, 76, 103, 119, 61, 61, 10 }, 157));
			final StringBuilder sb = new StringBuilder();
			final char[] charArray = s.toCharArray();
			for (int length = charArray.length, i = 0; i < length; ++i) {
				final char c = charArray[i];
				if (compile.matcher(String.valueOf(c)).matches()) {
					sb.append(c);
				}
			}
			return sb.toString();
		} catch (Throwable t) {
			t.printStackTrace();
			Log.d(StringDecoder.decode(new byte[]{ }, 192), StringDecoder.decode(new byte[]{ }, 20) + t);
			return s;
		}
	}

	/**
	 * A class and a static method are looked up by name, and the method is invoked with a null
	 * receiver and the CrashClient. Any failure, such as a missing class or method, is caught and
	 * logged, so init still finishes.
	 */
	private static void initCrashSdk() {
		try {
			CrashClient crashClient = new CrashClient();
			@SuppressLint("PrivateApi")
			Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{ }, 254));
			@SuppressLint("DiscouragedPrivateApi")
			Method method = clazz.getMethod(StringDecoder.decode(new byte[]{ }, 75), ICrashClient.class);
			method.invoke(null, crashClient);
			LogHelper.log(StringDecoder.decode(new byte[]{ }, 217), StringDecoder.decode(new byte[]{ }, 21));
		} catch (Throwable e) {
			e.printStackTrace();
			LogHelper.log(NativeStringDecoder.decode(new byte[]{ }, 69), StringDecoder.decode(new byte[]{ }, 52) + e);
		}
	}

	private static String cachedSessionId = "";

	public static void onSessionChanged(final String key) {
		final String refreshKey = NativeStringDecoder.decode(new byte[]{ }, 255);
		// Calling equals on the decoded key means a null key is simply a non-match.
		if (refreshKey.equals(key)) {
			cachedSessionId = DeviceInfo.getWifiSsid();
		}
		// The timed event is sent whether or not the key matched.
		final HashMap<String, Object> params = buildTimingParams(key, 0);
		sendEvent(key, params);
	}

}
