// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.model.a (obfuscated name): the
// values of one ad request (its scene's position id).
package com.kwad.components.core.request.model;

public class a_2 {
    public long posId;

    public a_2(long posId) {
        this.posId = posId;
    }
}
