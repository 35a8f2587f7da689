// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.internal.api.SceneImpl (model its JSON adapters read and write):
// the fields (and their getters) the adapters and reporters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.scene.URLPackage;

public class SceneImpl extends BaseJsonParse {
    public int action;
    public int adNum;
    public int adStyle;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;
    public String comment;
    public long entryScene;
    public int height;
    public AdLabelImpl mKsAdLabel;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public long posId;
    public String promoteId;
    public int screenOrientation;
    public SplashExtraDataImpl splashExtraData;
    public URLPackage urlPackage;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int width;

    // The request of a public scene: its position id, ad count, width and screen orientation.
    public static SceneImpl covert(com.kwad.sdk.api.KsScene scene) {
        SceneImpl impl = new SceneImpl();
        impl.posId = scene.getPosId();
        impl.adNum = scene.getAdNum();
        impl.width = scene.getWidth();
        impl.screenOrientation = scene.getScreenOrientation();
        return impl;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdNum() {
        return adNum;
    }

    public long getPosId() {
        return posId;
    }
}
