// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.AppInfoHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AppInfoHandler {
    public static class AppInfo extends BaseJsonParse {
        public String appName;
        public String desc;
        public String icon;
        public String md5;
        public String pkgName;
        public long size;
        public String url;
        public String version;
        public int versionCode;
    }

    public static class AppPackageInfo extends BaseJsonParse {
        public String apkUrl;
        public String appId;
        public String appKey;
        public String appName;
        public String description;
        public String icon;
        public String md5;
        public String pkgName;
        public boolean primaryFlag;
        public boolean secondaryFlag;
        public int status;
        public boolean tertiaryFlag;
        public int type;
        public String url;
        public String version;
        public int versionCode;
    }

    public static class ScriptResultInfo extends BaseJsonParse {
        public int status;
        public double value;
    }
}
