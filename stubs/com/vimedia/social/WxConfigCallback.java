// Stand-in for com.vimedia.social.WxConfigCallback (a social/WeChat login SDK, not served by a registry).
package com.vimedia.social;

public interface WxConfigCallback {
}
