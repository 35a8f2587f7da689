/*
 * Supplies a configuration map holding one entry, PrivacyStrings.keyOne set to false, and is
 * declared through @Service as an implementation of ConfigProvider.
 */
package app.ui.config;

import com.didi.drouter.annotation.Service;

import java.util.Map;

import app.config4.ConfigProvider;
import app.config4.PrivacyStrings;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

@Service(cache = 0, function = ConfigProvider.class)
public final class DefaultConfigService implements ConfigProvider {
    @Override
    public Map<String, Object> getConfig() {
        // hashMapOf builds a new map on every call, so a caller that modifies the result does not
        // affect later calls.
        return MapsKt.hashMapOf(TuplesKt.<String, Object>to(PrivacyStrings.keyOne, false));
    }
}
