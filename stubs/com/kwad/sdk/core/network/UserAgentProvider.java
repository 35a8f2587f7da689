// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.UserAgentProvider: the default user agent
// (the VM's http.agent).
package com.kwad.sdk.core.network;

public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
