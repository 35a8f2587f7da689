package ads.adapter.base;

/** How opening an ad ended. */
public enum AdOpenResult {
    SUCCESS,
    FAIL
}
