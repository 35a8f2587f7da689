package app.draw.comment;

import feed.fragment.BaseWidget;

public class PreloadPlayerListener implements DrawCommentFragment2.FragmentListener {

    public final DrawFragment.PageHandler owner;

    public PreloadPlayerListener(DrawFragment.PageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(BaseWidget baseWidget) {
        if (baseWidget instanceof DrawCommentFragment2) {
            if (owner.drawFragment.drawPresenterParams != null) {
                owner.drawFragment.drawPresenterParams = null;
            }
        }

    }

    @Override
    public void onOpen(BaseWidget baseWidget) {
        if (baseWidget instanceof DrawCommentFragment2) {
            owner.drawFragment.drawPresenterParams = (DrawCommentFragment2) baseWidget;
        }
    }
}
