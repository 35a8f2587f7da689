/*
 * Empty AdsMarker implementation registered with DRouter as the service for that interface.
 */
package app.ui.browser.ads;

import com.didi.drouter.annotation.Service;

import app.feature.ads.AdsMarker;

@Service(cache = 2, function = {AdsMarker.class})
public final class AdRecordServiceImpl implements AdsMarker {
}
