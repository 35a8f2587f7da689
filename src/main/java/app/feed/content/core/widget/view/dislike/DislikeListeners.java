/*
 * Holds the callback that the dislike panel fires once the user picks its option.
 */
package app.feed.content.core.widget.view.dislike;

/**
 * 不感兴趣面板的回调。
 */
public class DislikeListeners {

    public interface OnDislike {
        /**
         * 用户在面板上选了不感兴趣
         */
        void onDislikeShow();
    }
}
