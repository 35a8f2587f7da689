package app.view.state;

import app.privacy.lifecycle.PrivacyLifecycle;

/**
 * Service function of the live state holder ({@code app.live.StateLiveService}); the tab controller
 * reaches it as {@link PrivacyLifecycle}.
 */
public interface StateLiveFunction extends PrivacyLifecycle {
}
