// Stand-in helper shared by the ad SDK stand-ins (Pangle, GDT, Baidu): the plain placeholder an ad shows, a solid
// block in the network's colour with the word "Ad" and a close mark. It reports when it is first attached (shown),
// tapped (clicked) and closed by its close mark, which takes it off the screen.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAdView extends FrameLayout {
    public interface Listener {
        void on(View view);
    }

    private final Listener shownListener;
    private final Listener closedListener;
    private boolean shown;

    public PlaceholderAdView(Context context, int color, Listener shown, Listener clicked, Listener closed) {
        super(context);
        this.shownListener = shown;
        this.closedListener = closed;
        setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> clicked.on(this));
        closeView.setOnClickListener(v -> close());
    }

    /** Puts the placeholder full screen on top of the activity's content. */
    public void cover(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the placeholder off the screen and reports it closed. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        closedListener.on(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            shownListener.on(this);
        }
    }
}
