// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.reporter.AdLogExtra (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog.reporter;

import com.kwad.sdk.core.adlog.AdLogInfo;

// the model its adapter serves as com.kwad.sdk.core.adlog.AdLogInfo.AdLogExtra, under the name these adapters give it
public class AdLogExtra extends AdLogInfo.AdLogExtra {
}
