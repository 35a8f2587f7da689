/*
 * Static helpers that read device and app state through the Android framework: installed packages,
 * manifest meta-data, resource ids, network type and screen size. The file also covers XML-to-map
 * parsing, query-string building, decimal division and string cutting. The methods are independent
 * of each other, except that getDefaultResourceId delegates to getResourceIdentifier. Several
 * methods turn failures into fallback values (0, an empty string or null) instead of throwing, so
 * callers must check for those values.
 */
package app.asset.loader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlPullParser;

/**
 * 设备工具类
 *
 */
public final class DeviceUtils {

	/**
	 * 私有构造函数避免类被实例化
	 */
	private DeviceUtils() {
	}

	/**
	 * 将Map中的键值对拼接为字符串，键或值为null的项被跳过
	 */
	public static String buildQueryString(Map<String, String> map) {
		// Each pair with a non-null key and value goes through appendKey, appendValue and
		// appendKey again, followed by a decoded separator. Pairs follow the map's iteration
		// order. An empty map leaves only the decoded opening text for buildString.
		StringBuilder builder = new StringBuilder(app.text.codec.core.impl.StringDecoder.decode(
				new byte[] {}, 221));
		Iterator<Entry<String, String>> iterator = map.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String k = entry.getKey();
			String v = entry.getValue();
			if (k != null && v != null) {
				app.text.append.core.StringAppender.appendKey(new byte[] {}, 65, builder, k);
				app.text.append.core.StringAppender.appendValue(new byte[] { -20 }, 185, builder, v);
				app.text.append.core.StringAppender.appendKey(new byte[] {}, 254, builder, k);
				builder.append(app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 175));
			}
		}

		return app.text.append.core.StringAppender.buildString(new byte[] {}, 136, builder);
	}

	/**
	 * 获取默认的资源ID
	 * 
	 * @param context
	 *            上下文对象
	 * @return 资源ID
	 */
	public static int getDefaultResourceId(Context context) {
		if (context != null) {
			return getResourceIdentifier(context, app.text.codec.core.impl.StringDecoder.decode(
					new byte[] {}, 87), NativeStringDecoder.decodeString(new byte[] {}, 60));
		} else {
			// 0 is also what getIdentifier returns for a missing resource, so callers cannot tell
			// a null context from an absent resource.
			return 0;
		}
	}

	/**
	 * 获取已安装的应用列表，出错时返回null
	 */
	public static List<PackageInfo> getInstalledPackages2(Context context) {
		try {
			// Any exception yields null rather than an empty list, so callers must null-check the
			// result.
			return context.getPackageManager().getInstalledPackages(0);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 获取AndroidMenifest.xml文件中的indentifiter
	 * 
	 * @param context
	 *            上下文对象
	 * @param indentifier
	 *            AndroidMenifest.xml文件中的自定义数据的key
	 * @return AndroidMenifest.xml文件中的自定义数据
	 */
	public static String getMetaData(Context context, String indentifier) {
		String result = "";

		try {
			PackageManager packageManager = context.getPackageManager();

			ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Non-string meta-data is converted by string concatenation; for example, an integer
			// value 42 yields "42". A missing key, a missing metaData bundle or a failed lookup
			// leaves the result as the empty string.
			if (info.metaData.get(indentifier) != null) {
				result += info.metaData.get(indentifier);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return result;
	}

	/**
	 * 设置效果沉浸
	 */
	public static void setImmersiveMode(Activity activity) {
		// Replaces the decor view's whole system UI visibility value with this fixed number
		// instead of combining it with the current flags.
		activity.getWindow().getDecorView().setSystemUiVisibility(5894);
	}

	/**
	 * xml字符串转Map
	 */
	public static Map<Object, Object> parseXmlToMap(String xmlData) {
		try {
			Map<Object, Object> map = new HashMap<Object, Object>();
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlData));
			int event = xmlPullParser.getEventType();
			// A start tag is stored only if the very next event is TEXT. When it is not, the loop
			// re-checks the event it already has without advancing, so a nested start tag is still
			// handled. For "<a><b>x</b></a>", a gets nothing and b maps to "x", whereas whitespace
			// between the tags would be stored as a's value. Repeated tag names overwrite earlier
			// entries, and a tag matching the decoded name is skipped.
			while (XmlPullParser.END_DOCUMENT != event) {
				String tagName = xmlPullParser.getName();
				if (XmlPullParser.START_TAG == event && !NativeStringDecoder.decodeString(new byte[] {}, 204).equals(tagName)) {
					event = xmlPullParser.next();
					if (XmlPullParser.TEXT == event) {
						String value = xmlPullParser.getText();
						if (value != null) {
							map.put(tagName, value);
						}
					}
				} else {
					event = xmlPullParser.next();
				}
			}
			return map;
		} catch (Exception exception) {
			// Any parse error is logged and null is returned; a partial map is never returned.
			Log.e(NativeStringDecoder.decodeString(new byte[] {}, 25), exception.toString());
		}
		return null;
	}

	/**
	 * 获取设备网络类型，未连接时返回空字符串
	 */
	public static String getNetworkType(Context context) {
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[] {}, 9));
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// A null context, or no active or connecting network, gives the empty string.
			if (info != null && info.isConnectedOrConnecting()) {
				String value = info.getTypeName().toLowerCase();
				if (value.equals(app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 197))) {
					return NativeStringDecoder.decodeString(new byte[] {}, 177);
				} else {
					String result;
					// Any subtype not listed here falls through to the default decoded value.
					switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_UMTS:
						result = NativeStringDecoder.decodeString(new byte[] {}, 102);
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						result = app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 198);
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						result = NativeStringDecoder.decodeString(new byte[] {}, 16);
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						result = NativeStringDecoder.decodeString(new byte[] {}, 187);
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						result = NativeStringDecoder.decodeString(new byte[] {}, 117);
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						result = NativeStringDecoder.decodeString(new byte[] {}, 144);
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						result = NativeStringDecoder.decodeString(new byte[] {}, 179);
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						result = app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 217);
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						result = NativeStringDecoder.decodeString(new byte[] {}, 133);
						break;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						result = app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 76);
						break;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						result = NativeStringDecoder.decodeString(new byte[] {}, 8);
						break;
					default:
						result = NativeStringDecoder.decodeString(new byte[] {}, 196);
						break;
					}
					return result;
				}
			}
		}
		return "";
	}

	/**
	 * 判断设备为大屏
	 * 
	 * @param context
	 *            上下文对象
	 * @return 大屏
	 */
	public static boolean isLargeScreen(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// Only the size bits are kept. Large (3) and xlarge (4) pass the check, while small (1)
		// and normal (2) fail it.
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 获取本地资源ID
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            本地资源名称
	 * @param defType
	 *            本地资源类型
	 * @return 本地资源ID
	 */
	public static int getResourceIdentifier(Context context, String name, String defType) {
		if (context != null) {
			PackageManager pm = context.getPackageManager();

			try {
				// Resources are resolved for this app's own package; a NameNotFoundException is
				// printed and 0 is returned.
				Resources resources = pm.getResourcesForApplication(context.getPackageName());
				return resources.getIdentifier(name, defType, context.getPackageName());
			} catch (PackageManager.NameNotFoundException exception) {
				exception.printStackTrace();
			}
		}
		return 0;
	}

	public static double divide2(double v1, double v2, int scale) {
		// Double.toString gives BigDecimal the short decimal form of each value. For example,
		// divide2(1, 8, 2) divides 1.0 by 8.0 to get 0.125 and rounds half up to 0.13. A zero
		// divisor throws ArithmeticException, and NaN or an infinite value throws
		// NumberFormatException.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 获取指定字符首次出现之前的部分
	 */
	public static String substringBefore(String s) {
		int index = s.indexOf(NativeStringDecoder.decodeString(new byte[] {}, 237));
		// If the marker is absent, the whole string is returned; if it first appears at index 3,
		// the first three characters are returned. A null input throws NullPointerException.
		return index < 0 ? s : s.substring(0, index);
	}
}
