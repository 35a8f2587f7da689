// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.RewardAdInfo (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class RewardAdInfo {
    public static class RewardCardInfo extends BaseJsonParse {
        public String buttonText;
        public String description;
        public String iconUrl;
        public String imageUrl;
        public String landingPageUrl;
        public String packageName;
        public int style;
        public String subTitle;
        public String title;
        public String videoUrl;
    }
}
