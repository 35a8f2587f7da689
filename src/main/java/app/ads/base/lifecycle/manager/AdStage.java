package app.ads.base.lifecycle.manager;

/** The stage of the SDK's splash state that the splash listeners hear. */
public enum AdStage {
    READY
}
