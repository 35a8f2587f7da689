// Stand-in for com.baidu.mobads.sdk.api.IOAdEvent (Baidu ad SDK, not served by a registry): an event the
// SDK core passes to the shell's listeners, with its type and a mutable data map.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public interface IOAdEvent {
    String getType();

    Map<String, Object> getData();
}
