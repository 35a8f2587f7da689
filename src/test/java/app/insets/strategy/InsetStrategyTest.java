/*
 * Checks that the notch-support strategies answer from the environment: FeatureInsetStrategy
 * follows a system feature on the shadow package manager, while the reflection and resource
 * strategies answer false when what they probe does not exist.
 */
package app.insets.strategy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import app.support.strings.codec.decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsetStrategyTest {

    @Test
    public void notchSupportFollowsTheDeviceFeatureAndReflectionProbes() {
        Context context = RuntimeEnvironment.getApplication();
        FeatureInsetStrategy feature = new FeatureInsetStrategy();
        // No system features are registered yet, so the feature strategy must answer false.
        assertFalse(feature.isSupported(context));
        // Registers the feature name that StringDecoder produces. The same strategy instance then
        // answers true, so its result is read again on each call rather than kept from the first
        // one.
        shadowOf(context.getPackageManager()).setSystemFeature(StringDecoder.decode(new byte[]{}, 20), true);
        assertTrue(feature.isSupported(context));

        // vendor classes absent: the reflection probes answer unsupported instead of failing
        assertFalse(new ReflectFlagInsetStrategy().isSupported(context));
        assertFalse(new ReflectIntFlagInsetStrategy().isSupported(context));
        // The resource probe also answers false in this bare environment.
        assertFalse(new ResourceInsetStrategy().isSupported(context));
    }
}
