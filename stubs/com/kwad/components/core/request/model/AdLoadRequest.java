// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.model.AdLoadRequest: one ad request
// (impression info, preload flag and listeners) as KsAdLoadManager sends it.
package com.kwad.components.core.request.model;

import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.OnRequestStartListener;

public class AdLoadRequest {
    public ImpInfo impInfo;
    public boolean preload;
    public OnRequestStartListener requestStartListener;
    public AdLoadListener loadListener;

    public static class Builder {
        private final AdLoadRequest mRequest = new AdLoadRequest();

        public Builder setImpInfo(ImpInfo impInfo) {
            mRequest.impInfo = impInfo;
            return this;
        }

        public Builder setPreload(boolean preload) {
            mRequest.preload = preload;
            return this;
        }

        public Builder setRequestStartListener(OnRequestStartListener listener) {
            mRequest.requestStartListener = listener;
            return this;
        }

        public Builder setLoadListener(AdLoadListener listener) {
            mRequest.loadListener = listener;
            return this;
        }

        public AdLoadRequest build() {
            return mRequest;
        }
    }
}
