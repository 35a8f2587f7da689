/*
 * Declares the contract an analytics SDK binding must meet on top of AnalyticsPlugin. It covers
 * initialisation, plain, labelled and map-valued events, two payment reports, and Activity
 * lifecycle and result hooks.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import analytics.dispatch.AnalyticsPlugin;

public abstract class SdkAdapter extends AnalyticsPlugin {
    /**
     * The boolean result is the binding's own report of whether initialisation worked.
     */
    public abstract boolean init(Context mContext);

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String label);

    public abstract void event(Context context, String eventName, HashMap<String, String> value);

    public abstract void pay(double amount, double count, int quality);

    /**
     * Overload of pay taking a currency and a type, beside the three-number form above.
     */
    public abstract void pay(double value, String currency, int type, double amount, int count);

    public abstract void onCreate(Activity mContext);

    public abstract void onResume(Activity mActivity);

    public abstract void onPause(Activity mActivity);

    public abstract void onDestroy(Activity mActivity);

    public  abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Default is an empty body, so bindings that don't override it ignore tracked events.
     */
    public void trackEvent(Context context,String eventName, HashMap<String, String> value) {

    }

}
