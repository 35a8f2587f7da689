/*
 * On click, marks the owner's overlay as shown, makes the overlay and content layouts visible,
 * hides the hint view and turns on the marquee.
 */
package app.draw.comment;

import android.view.View;

public class CommentOpenListener implements View.OnClickListener {

    public final AppConfig2 owner;

    public CommentOpenListener(AppConfig2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.overlayShown = true;
        owner.overlayLayout.setVisibility(View.VISIBLE);
        owner.contentLayout.setVisibility(View.VISIBLE);
        owner.hintView.setVisibility(View.GONE);
        owner.marqueeView.setMarqueeVisible(true);
    }
}
