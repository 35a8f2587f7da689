package ad.config

/** An animation style switch of the ad settings ([AdSettings.animStyleCtrs], [AdSettings.lotteStyleCtr]); the app reads none of its fields. */
class StyleControl
