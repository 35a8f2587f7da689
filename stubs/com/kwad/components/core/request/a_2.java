// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.a (obfuscated name): the base of
// its ad requests; the body carries the request's position id.
package com.kwad.components.core.request;

import com.kwad.sdk.core.network.b_2;

public abstract class a_2 extends b_2 {
    protected final com.kwad.components.core.request.model.a_2 mRequest;

    public a_2(com.kwad.components.core.request.model.a_2 request) {
        mRequest = request;
        putBody("posId", request.posId);
    }

    @Override
    public void buildBaseHeader() {
    }

    @Override
    public void buildBaseBody() {
    }
}
