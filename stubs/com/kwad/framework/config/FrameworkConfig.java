// Stand-in for the Kuaishou ad SDK internal com.kwad.framework.config.FrameworkConfig: its debug switch (off).
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean debug = false;

    private FrameworkConfig() {
    }
}
