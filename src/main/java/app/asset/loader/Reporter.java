/*
 * Forwards an analytics event and its key-value map to AnalyticsReporter unchanged.
 */
package app.asset.loader;

import android.content.Context;

import java.util.HashMap;

public class Reporter {

	public static void report(Context context, String eventName, HashMap<String,String> keys) {
		AnalyticsReporter.reportEventWith(context, eventName, keys);
	}

}
