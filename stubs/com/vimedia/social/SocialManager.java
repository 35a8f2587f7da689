// Stand-in for com.vimedia.social.SocialManager (a social/WeChat login SDK, not served by a registry): keeps the
// config callbacks the app registers; with no WeChat here none is ever called.
package com.vimedia.social;

import java.util.ArrayList;
import java.util.List;

public class SocialManager {
    private static final SocialManager instance = new SocialManager();
    private final List<WxConfigCallback> callbacks = new ArrayList<>();

    public static SocialManager getInstance() {
        return instance;
    }

    public void registerWxConfigCallback(WxConfigCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }
}
