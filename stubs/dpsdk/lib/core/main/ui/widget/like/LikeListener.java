// Stand-in for the content SDK's like-button touch listener (relocated as
// dpsdk.lib.core.main.ui.widget.like.LikeListener): each touch goes first to onLikeTouch (the like
// animation may take it); a touch it leaves that ends on the view is a click, onLikeClick.
package dpsdk.lib.core.main.ui.widget.like;

import android.view.MotionEvent;
import android.view.View;

public abstract class LikeListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onLikeTouch(v, event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onLikeClick(v);
        }
        return true;
    }

    public abstract void onLikeClick(View view);

    public abstract boolean onLikeTouch(View view, MotionEvent event);
}
