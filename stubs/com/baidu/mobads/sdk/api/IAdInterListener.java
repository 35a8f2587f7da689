// Stand-in for com.baidu.mobads.sdk.api.IAdInterListener (Baidu ad SDK, not served by a registry): the SDK core's
// side of an ad page, told each page event by its method name with the event's arguments.
package com.baidu.mobads.sdk.api;

public interface IAdInterListener {
    Object handleEvent(String methodName, String portName, Object[] args);
}
