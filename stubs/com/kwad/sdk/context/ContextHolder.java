// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.context.ContextHolder: the SDK's application context
// (the one ServiceProvider holds).
package com.kwad.sdk.context;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return ServiceProvider.getContext();
    }
}
