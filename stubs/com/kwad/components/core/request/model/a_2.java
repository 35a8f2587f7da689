// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.model.a (obfuscated name): the
// values of one ad request (its scene's position id).
package com.kwad.components.core.request.model;

public class a_2 {
    public long posId;

    public a_2(long posId) {
        this.posId = posId;
    }

    // The obfuscated form of AdLoadRequest.Builder: e sets the impression, aJ the preload flag, a the listener,
    // ra builds.
    public static class a_3 {
        private final AdLoadRequest.Builder mBuilder = new AdLoadRequest.Builder();

        public a_3 e(ImpInfo impInfo) {
            mBuilder.setImpInfo(impInfo);
            return this;
        }

        public a_3 aJ(boolean preload) {
            mBuilder.setPreload(preload);
            return this;
        }

        public a_3 a(com.kwad.components.core.request.d listener) {
            mBuilder.setLoadListener(listener);
            return this;
        }

        public AdLoadRequest ra() {
            return mBuilder.build();
        }
    }
}
