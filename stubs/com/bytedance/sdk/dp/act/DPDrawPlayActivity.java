// Stand-in for the content SDK's (Pangrowth DP SDK) draw player activity
// com.bytedance.sdk.dp.act.DPDrawPlayActivity. The SDK's widgets hand it its launch arguments through
// static fields (obfuscated names kept) and start it; the stand-in keeps those arguments and hosts the
// project's own draw feed (app.draw.comment.DrawFragment) opened on the item it was given.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPBaseListener;
import com.bytedance.sdk.dp.IDPDrawListener;

import java.util.ArrayList;
import java.util.List;

import app.draw.comment.DrawFragment;
import app.draw.comment.LiveRequestInfo;
import app.feed.model.FeedItem;

import app.feed.core.AppContextHolder;

public class DPDrawPlayActivity extends Activity {

    /** Launch modes the widgets use. */
    public static final int MODE_SINGLE = 3;

    /** Draw ad code id. */
    public static String oOoOO0oO;
    /** Draw native ad code id. */
    public static String o00O0o0;
    /** Scene. */
    public static String oOo0O00;
    /** Launch mode. */
    public static int o0OoO0Oo;
    /** Widget listener. */
    public static IDPBaseListener o0O00;
    /** Ad listener. */
    public static IDPAdListener o00o0O0O;
    /** The item to open with (the video card: its list of videos). */
    public static Object oo0OoO;
    /** Report page top padding. */
    public static float ooOOOOo0;
    /** Extra report fields. */
    public static java.util.Map<String, Object> extraInfo;

    /** Opens the player with one item (text chain). */
    public static void o0O000O0(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player with one item (inner push). */
    public static void OooO0oo(Object item, String adCodeId, String nativeAdCodeId, String scene,
                               IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player with one video (the factory's video detail). */
    public static void startVideo(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                  IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player on the draw feed from one video (the factory's video detail). */
    public static void startDrawFeed(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player on the news feed's videos from one video (the factory's video detail). */
    public static void startNewsFeed(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player on a news video, with the report page's top padding and extras. */
    public static void startNewsDraw(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPBaseListener listener, IDPAdListener adListener, int topPadding,
                                     java.util.Map<String, Object> extras) {
        oo000Ooo(item, adCodeId, nativeAdCodeId, scene, listener, adListener, topPadding, extras);
    }

    /** Opens the player with one item (banner; no item opens the feed). */
    public static void oOoooo(Object item, String adCodeId, String nativeAdCodeId, String scene,
                              IDPBaseListener listener, IDPAdListener adListener) {
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    /** Opens the player with one item (native data), with the report page's top padding and extras. */
    public static void oo000Ooo(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                IDPBaseListener listener, IDPAdListener adListener, float topPadding,
                                java.util.Map<String, Object> extras) {
        ooOOOOo0 = topPadding;
        extraInfo = extras;
        open(item, adCodeId, nativeAdCodeId, scene, listener, adListener);
    }

    private static void open(Object item, String adCodeId, String nativeAdCodeId, String scene,
                             IDPBaseListener listener, IDPAdListener adListener) {
        oo0OoO = item;
        oOoOO0oO = adCodeId;
        o00O0o0 = nativeAdCodeId;
        oOo0O00 = scene;
        o0OoO0Oo = MODE_SINGLE;
        o0O00 = listener;
        o00o0O0O = adListener;
        Context context = AppContextHolder.appContext;
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public DrawFragment drawFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().adCodeId(oOoOO0oO).nativeAdCodeId(o00O0o0).scene(oOo0O00);
        if (o0O00 instanceof IDPDrawListener) {
            params.listener((IDPDrawListener) o0O00);
        }
        params.adListener(o00o0O0O);
        params.mReportTopPadding = (int) ooOOOOo0;
        LiveRequestInfo info = new LiveRequestInfo();
        info.pageMode = o0OoO0Oo;
        info.scene = oOo0O00;
        info.adCodeId = oOoOO0oO;
        info.nativeAdCodeId = o00O0o0;
        info.extras = extraInfo;
        info.items = new ArrayList<>();
        if (oo0OoO instanceof FeedItem) {
            info.items.add((FeedItem) oo0OoO);
        } else if (oo0OoO instanceof List) {
            info.items.addAll((List<FeedItem>) oo0OoO);
        }
        drawFragment = new DrawFragment();
        drawFragment.drawParams = params;
        drawFragment.setFeedData(info);
        getFragmentManager().beginTransaction().add(container.getId(), drawFragment.getFragment2()).commit();
    }
}
