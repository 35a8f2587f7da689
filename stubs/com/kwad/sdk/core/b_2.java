// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.b (obfuscated twin of JsonModel that the
// d_2 adapters take): the same model, so it is JsonModel under its second name.
package com.kwad.sdk.core;

public interface b_2 extends JsonModel {
}
