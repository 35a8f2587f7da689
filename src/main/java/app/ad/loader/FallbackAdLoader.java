/*
 * Loader whose loading and requesting both do nothing, so load() only logs, tracks and notifies
 * listeners.
 */
package app.ad.loader;

public class FallbackAdLoader extends AdLoadTask {

    public FallbackAdLoader(EventInfo config) {
        super(config);
    }

    @Override
    public void doLoad() {

    }

    @Override
    public void doRequest(AdLoadRequest request, LoadCallback callback) {

    }
}
