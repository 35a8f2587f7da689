/*
 * Sends game events and payment records from the SdkAdapter interface to the Umeng agents, after
 * init has set up the Analytics library. The parameterised event call maps the event name to a
 * category id and copies the caller's parameters, turning some values into integers. It then adds
 * device identifiers, logs the result and passes it through Analytics.buildEventParams. Finally it
 * reports under either the plain event name or composed event ids. The other event overloads and
 * the lifecycle callbacks do nothing, and both pay calls pass straight to UMGameAgent.
 */
package com.game.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velraria.probe.DeviceInfo;
import com.milevio.report.Analytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;

import app.analytics3.SdkAdapter;
import app.asset.loader.LogHelper;
import app.strings.builder.core.StringAppender;
import app.strings.decoder.core.impl.StringDecoder;

public class AnalyticsAdapter extends SdkAdapter {
	static private final String TAG = StringDecoder.decode(new byte[]{}, 98);

	@Override
	public boolean init(Context activity){
		LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 170));
  	// Always returns true once Analytics.init returns; an exception from it propagates to the
  	// caller.
  	Analytics.init(activity);
	return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void event(Context activity, String eventName, HashMap<String, String> params){
		// Names matching none of the branches below keep an empty category id, which later selects
		// the plain-name report at the end.
		String categoryId = "";
		HashMap<String, Object> params4umeng = new HashMap<String, Object>();
		
		if(eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 186))){
			categoryId = NativeStringDecoder.decodeString(new byte[]{}, 216);
		}
		else if(eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 10))){
			categoryId = NativeStringDecoder.decodeString(new byte[]{}, 225);
		}
		else if(eventName.equals(StringDecoder.decode(new byte[]{}, 81))){
			categoryId = StringDecoder.decode(new byte[]{}, 36);
		}
		else if(eventName.equals(StringDecoder.decode(new byte[]{}, 25))){
			categoryId = StringDecoder.decode(new byte[]{}, 169);
		}
		else if(eventName.equals(NativeStringDecoder.decodeString(new byte[]{}, 213))){
			categoryId = NativeStringDecoder.decodeString(new byte[]{}, 206);
		}
		else if(eventName.equals(StringDecoder.decode(new byte[]{}, 36))){
			categoryId = NativeStringDecoder.decodeString(new byte[]{}, 233);
		} else {
			categoryId = "";
		}
			
		// One key is dropped entirely. Keys containing the marker substring with a non-empty value
		// are parsed as Integer, so "12" is stored as 12. If parsing throws, for example on "12a",
		// the raw string is kept instead.
		Iterator<String> it = params.keySet().iterator(); 
		while(it.hasNext()) {
			String key = (String)it.next();
			if(StringDecoder.decode(new byte[]{}, 111).equals(key)){
				continue;
			}
			String value = (String)params.get(key);
			if(key.contains(NativeStringDecoder.decodeString(new byte[]{}, 118)) && TextUtils.isEmpty(value) == false){
				try{
					params4umeng.put(key, Integer.valueOf(value));
				}catch(Exception e){
					params4umeng.put(key, value);
				}
			}else{
				params4umeng.put(key, value);
			}
		} 
		
		// Device fields are put after the caller's keys, so they overwrite any caller entry with
		// the same name. The last two are added only when non-empty.
		params4umeng.put(StringDecoder.decode(new byte[]{}, 222), DeviceInfo.getDeviceToken());
		params4umeng.put(StringDecoder.decode(new byte[]{}, 210), DeviceInfo.getPackageInfoString());
		params4umeng.put(NativeStringDecoder.decodeString(new byte[]{}, 239), DeviceInfo.getDeviceNumericId());
		if(TextUtils.isEmpty(DeviceInfo.getDeviceIdentifier2()) == false){
			params4umeng.put(NativeStringDecoder.decodeString(new byte[]{}, 122), DeviceInfo.getDeviceIdentifier2());
		}
		if(TextUtils.isEmpty(DeviceInfo.getStoredString()) == false){
			params4umeng.put(NativeStringDecoder.decodeString(new byte[]{}, 37), DeviceInfo.getStoredString());
		}
		
		StringBuilder logMessage = new StringBuilder();
		StringAppender.append(new byte[]{}, 239, logMessage, eventName);
		StringAppender.append(new byte[]{}, 209, logMessage, categoryId);
		LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 173), logMessage.append(StringDecoder.decode(new byte[]{}, 107)).append(params4umeng).toString());

		// The map returned here, not params4umeng itself, is what every report below sends.
		HashMap<String, Object> params4analytics = Analytics.buildEventParams(params4umeng);
		if(categoryId.length() > 0){
			// For these three event names an extra event is reported first, so they produce two
			// Umeng events per call. A missing params entry is concatenated as "null".
			if(eventName.equals(StringDecoder.decode(new byte[]{}, 41)) || eventName.equals(StringDecoder.decode(new byte[]{}, 129)) || eventName.equals(StringDecoder.decode(new byte[]{}, 55))) {
				MobclickAgent.onEventObject(activity, NativeStringDecoder.decodeString(new byte[]{}, 110) + params.get(StringDecoder.decode(new byte[]{}, 159)) + StringDecoder.decode(new byte[]{}, 54) + categoryId, params4analytics);
			}
			
			// Taken from the caller's parameters, so it is null when that key is absent. It is
			// replaced by a fixed string when the category id contains the marker substring.
			String categoryIdStat = params.get(StringDecoder.decode(new byte[]{}, 14));
			if(categoryId.contains(NativeStringDecoder.decodeString(new byte[]{}, 104))){
				categoryIdStat = StringDecoder.decode(new byte[]{}, 44);
			}
			
			// The id is built from a prefix, a params value, categoryIdStat, a separator and the
			// category id. StringBuilder.append writes a missing params value as "null".
			StringBuilder eventId = new StringBuilder();
			eventId.append(NativeStringDecoder.decodeString(new byte[]{}, 33));
			eventId.append(params.get(NativeStringDecoder.decodeString(new byte[]{}, 151)));
			StringAppender.append(new byte[]{}, 11, eventId, categoryIdStat);
			MobclickAgent.onEventObject(activity, eventId
					.append(NativeStringDecoder.decodeString(new byte[]{}, 228))
					.append(categoryId).toString(), params4analytics);
			
		} else {
			// Unmatched event names are reported unchanged with the built parameter map.
			MobclickAgent.onEventObject(activity, eventName, params4analytics);
		}
	}

	/**
	 * These overloads and the lifecycle callbacks below are empty, so calls through them record
	 * nothing.
	 */
	@Override
	public void event(Context activity, String eventName){}

	@Override
	public void event(Context activity, String eventName, String props){}

	@Override
	public void onCreate(Activity activity) {}

	@Override
	public void onPause(Activity activity) {}
	
	@Override
	public void onResume(Activity activity) {}
	
	@Override
	public void onDestroy(Activity activity) {}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int rsultCode, Intent data) {}
	
	/**
	 * Both pay overloads forward their arguments to UMGameAgent unchanged.
	 */
	@Override
	public void pay(double money, double coin, int source) {
		UMGameAgent.pay(money, coin, source);
	}

	@Override
	public void pay(double money, String item, int amount, double price, int source){
		UMGameAgent.pay(money, item, amount, price, source);
	}
}
