/*
 * Installs a recording AdStatsReporter as the DisplaySettings provider, sends one notification,
 * and checks the single trackEvent call that results.
 */
package app.data.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.content.repository.ContentRepository;
import app.core.feature.pages.navigation.model.AdStatsReporter;
import app.pages.navigation.DisplaySettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushNotifierTest {

    @Test
    public void notificationGoesToTheDisplaySettingsProviderWithTheActiveKey() {
        app.activity.tracker.util.AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        final List<Object[]> calls = new ArrayList<>();
        DisplaySettings.getInstance().setProvider(new AdStatsReporter() {
            @Override
            public void trackEvent(int source, String type, boolean itemEvent) {
                calls.add(new Object[]{source, type, itemEvent});
            }
        });
        try {
            // The provider is cleared in finally, so the recording one does not outlive the test
            // even if sendNotification throws.
            PushNotifier.INSTANCE.sendNotification(2, true);
        } finally {
            DisplaySettings.getInstance().setProvider(null);
        }

        assertEquals(1, calls.size());
        assertEquals(2, calls.get(0)[0]);
        // The event type must equal the ContentRepository's active key, while source 2 and the
        // flag true pass through unchanged.
        assertEquals(ContentRepository.getInstance().getActiveKey(), calls.get(0)[1]);
        assertEquals(true, calls.get(0)[2]);
    }
}
