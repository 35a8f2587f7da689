package app.core.feature.pages.navigation.model

/**
 * The provider that [app.pages.navigation.DisplaySettings] holds; nothing in the sources sets or
 * calls it, so it declares no member.
 */
interface AdStatsReporter
