// Stand-in for com.baidu.mobads.sdk.api.MobadsPermissionSettings (Baidu ad SDK, not served by a registry): keeps
// which data the app lets the SDK read.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean value) {
        readDeviceID = value;
    }

    public static void setPermissionLocation(boolean value) {
        location = value;
    }

    public static void setPermissionStorage(boolean value) {
        storage = value;
    }

    public static void setPermissionAppList(boolean value) {
        appList = value;
    }

    public static boolean getPermissionReadDeviceID() {
        return readDeviceID;
    }

    public static boolean getPermissionLocation() {
        return location;
    }

    public static boolean getPermissionStorage() {
        return storage;
    }

    public static boolean getPermissionAppList() {
        return appList;
    }
}
