package ad.config

/** The high-ad scenes entry of the ad settings ([AdSettings.highAdScenes]); the app reads none of its fields. */
class AdStatsReporter
