package app.core.feature.pages.navigation.model

/**
 * The provider that [app.pages.navigation.DisplaySettings] holds; `app.data.prefs.PushNotifier` reads it
 * as the login part's [app.auth.login.EventTracker] and hands it each notification.
 */
interface AdStatsReporter : app.auth.login.EventTracker
