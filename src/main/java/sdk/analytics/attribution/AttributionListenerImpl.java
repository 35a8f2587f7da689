/*
 * Service implementation that hands the given AppLogger to SolarEngineChannel as its
 * attribution-result listener.
 */
package sdk.analytics.attribution;

import com.zenvavex.SolarEngineChannel;
import com.razerdp.annotations.modules.ServiceImpl;

import ads.callback.AttributionListener;
import app.messaging.registry.callback.AppLogger;

@ServiceImpl
public class AttributionListenerImpl implements AttributionListener {
    @Override
    public void onAttributionResult(AppLogger listener) {
        SolarEngineChannel.setSolarAttributionResultListener(listener);
    }

}
