/*
 * Forwards a style code, the active content key and an alert flag to the provider obtained from
 * DisplaySettings.
 */
package app.data.prefs;

import app.auth.login.EventTracker;
import app.content.repository.ContentRepository;
import app.pages.navigation.DisplaySettings;

public final class PushNotifier {
    public static final PushNotifier INSTANCE = new PushNotifier();

    private PushNotifier() {
    }

    public final void sendNotification(int style, boolean alert) {
        EventTracker provider = DisplaySettings.getInstance().getProvider();
        // Without a provider, the call does nothing.
        if (provider != null) {
            provider.trackEvent(style, ContentRepository.getInstance().getActiveKey(), alert);
        }
    }
}
