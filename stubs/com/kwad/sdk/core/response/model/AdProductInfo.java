// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.AdProductInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class AdProductInfo extends BaseJsonParse {
    public List<CouponInfo> couponList;
    public String icon;
    public String name;
    public String originPrice;
    public String price;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo;
    public String volume;

    public static class SpikeInfo extends BaseJsonParse {
        public long endTime;
        public int originalStock;
        public int soldStock;
    }
}
