/*
 * Keeps the draw fragment's commentFragment reference in step with comment panels: opening a
 * DrawCommentFragment stores it, closing one clears the field, and widgets of any other type are
 * ignored.
 */
package app.draw.comment;

import feed.fragment.BaseWidget;

public class PreloadPlayerListener implements DrawCommentFragment2.FragmentListener {

    public final PageHandler owner;

    public PreloadPlayerListener(PageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(BaseWidget baseWidget) {
        if (baseWidget instanceof DrawCommentFragment) {
            // Clears whatever is stored, not only the widget being closed.
            if (owner.drawFragment.commentFragment != null) {
                owner.drawFragment.commentFragment = null;
            }
        }

    }

    @Override
    public void onOpen(BaseWidget baseWidget) {
        if (baseWidget instanceof DrawCommentFragment) {
            owner.drawFragment.commentFragment = (DrawCommentFragment) baseWidget;
        }
    }
}
