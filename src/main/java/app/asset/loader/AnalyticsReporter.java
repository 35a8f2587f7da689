package app.asset.loader;

import android.content.Context;

import app.messaging.registry.ServiceRegistry;
import app.text.decode.codec.impl.StringDecoder;
import com.uyg.AdNativeBridge;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

public class AnalyticsReporter {

	/**
	 * Report event with its check result as "1" or "0"
	 *
	 * @param context context
	 * @param event event
	 */
	public static void reportEvent(Context context, String event) {
		int predef = AdNativeBridge.nativeCheck(event) ? 1 : 0;
		if (ServiceRegistry.eventType != null) {
			HashMap<String, String> infos = new HashMap<String, String>();
			infos.put(NativeStringDecoder.decodeString(new byte[]{}, 27), event);
			infos.put(NativeStringDecoder.decodeString(new byte[]{}, 25), "" + predef);
			ServiceRegistry.eventType.report(context, NativeStringDecoder.decodeString(new byte[]{}, 249), infos);
		}
	}

	/**
	 * Report event with additional given informations
	 *
	 * @param context context
	 * @param sDescription description
	 * @param params additional informations
	 */
	public static void reportEventWith(Context context, String sDescription, HashMap<String, String> params) {
		if (ServiceRegistry.eventType != null) {
			params.put(NativeStringDecoder.decodeString(new byte[]{}, 31), sDescription);
			ServiceRegistry.eventType.report(context, StringDecoder.decodeString(new byte[]{}, 161), params);
		}
	}
}
