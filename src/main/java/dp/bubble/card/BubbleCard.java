/*
 * Supplies a bubble-style entry widget. getView builds a BubbleView once, styles its background,
 * icon and title from DPWidgetBubbleParams, and attaches a BubbleClickListener that launches the
 * draw player on tap. The key and params given to the constructor are copied onto the view, and
 * the click listener later reads them from there. destroy detaches the ad-cache listener tied to
 * these params, and reportShow sends a position event for the component.
 */
package dp.bubble.card;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;

import app.ad.loader.AdCacheManager;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import feed.fragment.ElementBase;
import app.position.event.PositionEventReporter;
import app.bitmap.util.ScreenUtils2;

public class BubbleCard extends ElementBase {
    public String key;
    public DPWidgetBubbleParams params;
    public BubbleView bubbleView;

    public BubbleCard(String key, DPWidgetBubbleParams params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public void destroy() {
        // With null params nothing is removed, so destroy does nothing.
        final DPWidgetBubbleParams bubbleParams = params;
        if (bubbleParams != null) {
            AdCacheManager.getInstance().removeListener(bubbleParams.hashCode());
        }
    }

    @Override
    public View getView() {
        // The view is built lazily and cached, so later calls return the same view and any params
        // changed after the first call are not applied.
        if (bubbleView == null) {
            BubbleView view = new BubbleView(AppContextHolder.appContext);
            view.key = key;
            view.controller = new ExposureTracker(null, key, NativeStringDecoder.decode(new byte[]{}, 229), null);
            view.params = params;

            LinearLayout container = view.findViewById(R.id.ttdp_container);
            // If the container background is not a GradientDrawable or mRadius is null, the
            // exception is swallowed and background styling is skipped, while icon and title setup
            // still run.
            try {
                GradientDrawable background = (GradientDrawable) container.getBackground();
                // Each radius is converted from dp to pixels on its own; setCornerRadii expects
                // eight values, two per corner.
                float[] radii = new float[view.params.mRadius.length];
                for (int i = 0; i < radii.length; i++) {
                    radii[i] = ScreenUtils2.dpToPx(view.params.mRadius[i]);
                }
                background.setCornerRadii(radii);
                background.setColor(view.params.mBackgroundColor);
            } catch (Exception ignored) {
            }

            ImageView iconView = view.findViewById(R.id.ttdp_icon);
            Drawable iconDrawable = view.params.mIconDrawable;
            if (iconDrawable != null) {
                iconView.setBackgroundDrawable(iconDrawable);
            }
            // The cast relies on the icon sitting inside a LinearLayout in the inflated layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.width = ScreenUtils2.dpToPx(view.params.mIconWidth);
            layoutParams.height = ScreenUtils2.dpToPx(view.params.mIconHeight);
            iconView.setLayoutParams(layoutParams);
            iconView.setVisibility(view.params.mShowIcon ? View.VISIBLE : View.GONE);

            TextView titleView = view.findViewById(R.id.ttdp_bubble_text);
            // A null or empty title falls back to the bundled string resource.
            if (view.params.mTitleText == null || view.params.mTitleText.isEmpty()) {
                titleView.setText(view.getResources().getString(R.string.ttdp_today_hot));
            } else {
                titleView.setText(view.params.mTitleText);
            }
            titleView.setTextSize(view.params.mTitleTextSize);
            titleView.setTextColor(view.params.mTitleTextColor);
            if (view.params.mTitleTypeface != null) {
                titleView.setTypeface(view.params.mTitleTypeface);
            }

            view.setOnClickListener(new BubbleClickListener(view));
            bubbleView = view;
        }
        return bubbleView;
    }

    @Override
    public void reportShow() {
        PositionEventReporter.reportClickEvent(NativeStringDecoder.decode(new byte[]{}, 162),
                params.mComponentPosition, params.mScene, null, null);
    }
}
