// Stand-in for com.baidu.mobads.sdk.internal.event.AdInterDelegate (Baidu ad SDK internals): hands each event of an
// ad page to the SDK core's listener and keeps what the last one was and answered.
package com.baidu.mobads.sdk.internal.event;

import com.baidu.mobads.sdk.api.IAdInterListener;

import java.util.HashMap;
import java.util.Map;

public final class AdInterDelegate {
    private final IAdInterListener listener;
    private final AdLifecycle page;
    private final Map<String, Object> data = new HashMap<>();
    private String type = "";
    private Object target;

    private AdInterDelegate(IAdInterListener listener, AdLifecycle page) {
        this.listener = listener;
        this.page = page;
    }

    public static AdInterDelegate create(IAdInterListener listener, AdLifecycle page) {
        return new AdInterDelegate(listener, page);
    }

    /** Tells the core of the page event; its answer (a view for the view event) is returned. */
    public Object dispatch(String methodName, Object... args) {
        type = methodName;
        data.clear();
        Object result = listener.handleEvent(methodName, "", args);
        data.put(methodName, result);
        return result;
    }

    public int getCode() {
        return 0;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public IAdInterListener getDelegator() {
        return listener;
    }

    public String getMessage() {
        return "";
    }

    public Object getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
