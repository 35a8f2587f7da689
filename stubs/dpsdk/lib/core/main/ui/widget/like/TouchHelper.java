// Stand-in for the content SDK's like animation helper (relocated as
// dpsdk.lib.core.main.ui.widget.like.TouchHelper): the SDK draws a burst of hearts over the activity
// on a long press of an unliked button. The stand-in draws no animation, so it takes no touch and
// every touch goes on to the button's click handling.
package dpsdk.lib.core.main.ui.widget.like;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {

    public final Activity activity;

    public TouchHelper(Activity activity) {
        this.activity = activity;
    }

    /** Whether the animation took the touch. */
    public boolean handleTouch(View view, boolean liked, MotionEvent event) {
        return false;
    }
}
