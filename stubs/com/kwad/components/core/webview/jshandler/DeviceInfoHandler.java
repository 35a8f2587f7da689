// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.DeviceInfoHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class DeviceInfoHandler {
    public static class DeviceInfo extends BaseJsonParse {
        public String appChannel;
        public String appId;
        public String appName;
        public String appVersion;
        public int componentVersionCode;
        public String componentVersionName;
        public String deviceBrand;
        public String deviceId;
        public String language;
        public String model;
        public int osApiLevel;
        public int osType;
        public String osVersion;
        public String packageName;
        public int screenHeight;
        public int screenWidth;
        public int sdkType;
        public int statusBarHeight;
        public int titleBarHeight;
        public int versionCode;
        public String versionName;
    }
}
