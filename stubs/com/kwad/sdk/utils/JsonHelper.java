// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.JsonHelper: JsonUtils under a second name.
package com.kwad.sdk.utils;

public final class JsonHelper extends JsonUtils {
}
