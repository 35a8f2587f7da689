// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.n.a.b.a (obfuscated name): the interstitial
// component's contract (no member of it is called in the project).
package com.kwad.components.core.n.a.b;

public interface a_2 {
}
