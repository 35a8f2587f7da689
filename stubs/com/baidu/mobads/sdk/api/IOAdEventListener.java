// Stand-in for com.baidu.mobads.sdk.api.IOAdEventListener (Baidu ad SDK, not served by a registry).
package com.baidu.mobads.sdk.api;

public interface IOAdEventListener {
    void run(IOAdEvent event);
}
