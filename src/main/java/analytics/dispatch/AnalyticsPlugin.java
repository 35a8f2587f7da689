/*
 * The base class for analytics plugins. Only init is abstract; every other hook has an empty body,
 * so a plugin overrides just the calls it reports and the rest do nothing. The hooks cover the
 * application and activity lifecycle, events, payments and virtual items, levels, accounts, pages,
 * crash uploads, first launch and common parameters.
 */
package analytics.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plugin that AnalyticsManager loads by class name and hands each call on to. The SDK
 * adapters (app.analytics3.SdkAdapter) are these plugins; a plugin overrides the calls it reports
 * (event, pay, buy, bonus, level, sign-in ...), the rest do nothing.
 */
public abstract class AnalyticsPlugin {
    /**
     * The only method each plugin must implement: its start-up, which returns a boolean result.
     */
    public abstract boolean init(Context context);

    public void applicationAttachBaseContext(Application app) {
    }

    public void applicationOnCreate(Application app) {
    }

    /**
     * The activity lifecycle hooks do nothing unless a plugin overrides them.
     */
    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * None of the event overloads calls another. A plugin must override each form it wants: name
     * only, a single parameter, or a map.
     */
    public void event(Context context, String name) {
    }

    public void event(Context context, String name, String parameter) {
    }

    public void event(Context context, String name, HashMap<String, String> parameters) {
    }

    /**
     * Like the map form, plus an integer value.
     */
    public void eventValue(Context context, String category, HashMap<String, String> parameters, int value) {
    }

    /**
     * The two pay overloads are also independent; overriding one leaves the other doing nothing.
     */
    public void pay(double cash, double coins, int source) {
    }

    public void pay(double cash, String type, int value, double currency, int source) {
    }

    public void buy(String item, int count, double coinAmount) {
    }

    public void use(String item, int count, double toCurrency) {
    }

    /**
     * The coin bonus and the item bonus are separate hooks.
     */
    public void bonus(double coins, int reason) {
    }

    public void bonus(String item, int count, double coinAmount, int reason) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String reason) {
    }

    public void failLevel(String level, String reason) {
    }

    public void setPlayerLevel(int level) {
    }

    /**
     * Two sign-in forms, one with an added login id; neither calls the other.
     */
    public void profileSignIn(String accountId) {
    }

    public void profileSignIn(String loginId, String accountId) {
    }

    public void profileSignOff() {
    }

    public void setAccountId(String accountId) {
    }

    public void onPageStart(String viewName) {
    }

    public void onPageEnd(String viewName) {
    }

    /**
     * Both crash hooks take the same crash id and data map.
     */
    public void crashUpload(String crashId, HashMap<String, Object> crash) {
    }

    public void realTimeUpload(String crashId, HashMap<String, Object> crash) {
    }

    public void setFirstLaunchEvent(Context context, List<String> categories) {
    }

    public void setOpenGLContext(GL10 gl) {
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
    }

    public void trackCustomParameter(String parameter) {
    }
}
