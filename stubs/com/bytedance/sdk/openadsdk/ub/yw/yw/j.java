// Stand-in for the Pangle SDK's host-side self-rendered ad over a plugin Bridge
// (com.bytedance.sdk.openadsdk.ub.yw.yw.j). The ad's data is what the plugin side puts in the bridge's values
// (by the KEY_ positions below); its actions are bridge calls (the METHOD_ ids below). The SDK's own positions
// and ids are not known here.
package com.bytedance.sdk.openadsdk.ub.yw.yw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;
import java.util.Map;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class j implements TTNativeAd {
    public static final int KEY_TITLE = 0;
    public static final int KEY_DESCRIPTION = 1;
    public static final int KEY_BUTTON_TEXT = 2;
    public static final int KEY_ICON = 3;
    public static final int KEY_IMAGE_LIST = 4;
    public static final int KEY_IMAGE_MODE = 5;
    public static final int KEY_INTERACTION_TYPE = 6;
    public static final int KEY_AD_LOGO = 7;
    public static final int KEY_AD_VIEW = 8;
    public static final int KEY_MEDIA_EXTRA = 9;
    public static final int METHOD_DISLIKE = 1;
    public static final int METHOD_REGISTER = 2;
    public static final int METHOD_WIN = 3;
    public static final int METHOD_LOSS = 4;
    public static final int METHOD_DESTROY = 5;

    public final Bridge bridge;

    public j(Bridge bridge) {
        this.bridge = bridge;
    }

    private ValueSet values() {
        ValueSet values = bridge == null ? null : bridge.values();
        return values == null ? ValueSetDefaults.EMPTY : values;
    }

    private <T> T call(int method, Class<T> type, final Object... args) {
        if (bridge == null) {
            return null;
        }
        return bridge.call(method, new ValueSet() {
            @Override
            public int intValue(int key) {
                return (Integer) args[key];
            }

            @Override
            public long longValue(int key) {
                return (Long) args[key];
            }

            @Override
            public float floatValue(int key) {
                return (Float) args[key];
            }

            @Override
            public boolean booleanValue(int key) {
                return (Boolean) args[key];
            }

            @Override
            public String stringValue(int key) {
                return (String) args[key];
            }

            @Override
            public <V> V objectValue(int key, Class<V> valueType) {
                return valueType.cast(args[key]);
            }

            @Override
            public boolean isEmpty() {
                return args.length == 0;
            }
        }, type);
    }

    @Override
    public String getTitle() {
        return values().stringValue(KEY_TITLE);
    }

    @Override
    public String getDescription() {
        return values().stringValue(KEY_DESCRIPTION);
    }

    @Override
    public String getButtonText() {
        return values().stringValue(KEY_BUTTON_TEXT);
    }

    @Override
    public TTImage getIcon() {
        return values().objectValue(KEY_ICON, TTImage.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<TTImage> getImageList() {
        return values().objectValue(KEY_IMAGE_LIST, List.class);
    }

    @Override
    public int getImageMode() {
        return values().intValue(KEY_IMAGE_MODE);
    }

    @Override
    public int getInteractionType() {
        return values().intValue(KEY_INTERACTION_TYPE);
    }

    @Override
    public Bitmap getAdLogo() {
        return values().objectValue(KEY_AD_LOGO, Bitmap.class);
    }

    @Override
    public View getAdView() {
        return values().objectValue(KEY_AD_VIEW, View.class);
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return call(METHOD_DISLIKE, TTAdDislike.class, activity);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, java.util.Collections.singletonList(clickView), null, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        call(METHOD_REGISTER, Void.class, container, clickViews, creativeViews, listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return values().objectValue(KEY_MEDIA_EXTRA, Map.class);
    }

    @Override
    public void win(Double price) {
        call(METHOD_WIN, Void.class, price);
    }

    @Override
    public void loss(Double price, String reason, String bidder) {
        call(METHOD_LOSS, Void.class, price, reason, bidder);
    }

    @Override
    public void destroy() {
        call(METHOD_DESTROY, Void.class);
    }
}
