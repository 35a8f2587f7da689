// Stand-in for the ad mediation SDK's module callback: the dispatch module answers it once its own
// start has finished, after which the other modules are started.
package ad.sdk.core.platform.modules.callback;

public interface AdReporter {
    void onFinish();
}
