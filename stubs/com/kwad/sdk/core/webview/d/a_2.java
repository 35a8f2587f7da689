// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.d.a_2 (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.d;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class a_2 {
    public static class a_3 extends BaseJsonParse {
        public int XA;
        public String XB;
        public int XC;
        public String XD;
        public String XE;
        public String XF;
        public int XG;
        public String XH;
        public int XI;
        public String XJ;
        public String XK;
        public int XL;
        public int XM;
        public int XN;
        public int XO;
        public String Xz;
        public String aAB;
        public String aAG;
        public String aAH;
        public String aAS;
        public String aFT;
        public String aFU;
        public boolean aFV;
        public String aFW;
        public String appId;
        public String appName;
        public String appVersion;
        public String aux;
        public String auy;
        public String azQ;
        public String model;
        public int sdkType;
    }
}
