package app.dp.sdk.core.ui.list.dislike;

/**
 * Answers of the dislike menu.
 */
public final class ClickHandler {

    /** The user confirmed the dislike. */
    public interface DislikeCallback {
        void onDislike();
    }

    private ClickHandler() {
    }
}
