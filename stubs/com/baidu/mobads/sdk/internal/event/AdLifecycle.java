// Stand-in for com.baidu.mobads.sdk.internal.event.AdLifecycle (Baidu ad SDK internals): an ad page of the shell as
// the SDK core sees it, with the last event's type, code, message and data, and the core's calls back into it.
package com.baidu.mobads.sdk.internal.event;

import com.baidu.mobads.sdk.api.IAdInterListener;

import java.util.Map;

public interface AdLifecycle {
    int getCode();

    Map<String, Object> getData();

    IAdInterListener getDelegator();

    String getMessage();

    Object getTarget();

    String getType();

    void setTarget(Object target);

    Object handleEvent(String methodName, String portName, Object[] args);
}
