package app.ads.base.lifecycle.manager;

/** How the SDK's splash stage went, heard with the stage. */
public enum AdLoadState {
    READY
}
