// Stand-in for the Umeng game analytics agent (com.umeng.analytics.game.UMGameAgent): payments are sent
// as Umeng events through the MobclickAgent stand-in.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Each payment becomes a "pay" event kept by MobclickAgent rather than a game-analytics report;
 * init must run first to set the context.
 */
public class UMGameAgent {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void pay(double money, double coin, int source) {
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("money", money);
        values.put("coin", coin);
        values.put("source", source);
        MobclickAgent.onEventObject(appContext, "pay", values);
    }

    public static void pay(double money, String item, int amount, double price, int source) {
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("money", money);
        values.put("item", item);
        values.put("amount", amount);
        values.put("price", price);
        values.put("source", source);
        MobclickAgent.onEventObject(appContext, "pay", values);
    }
}
