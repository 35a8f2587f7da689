package app.feed.nativedata;

/**
 * Just wraps the loading flag
 */

public class LoadState {

    public boolean loading = false;
}
