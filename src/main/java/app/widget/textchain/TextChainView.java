/*
 * Renders feed items as a rotating text chain inside a ViewFlipper2. setData inflates one styled
 * row per item and adds them to the flipper in list order. Because flipper children line up
 * one-to-one with items, a click takes the flipper's displayed child index to pick the item, opens
 * DPDrawPlayActivity and reports click and exposure events. The flipper's o0O0OoOo is called on
 * attach and again at the end of setData when already attached, so data can be set before or after
 * attachment.
 */
package app.widget.textchain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.ViewFlipper2;

import java.util.List;

import dp.core.internal.impl.base.settings.ConfigHolder;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.position.event.PositionEventReporter;
import app.feed.model.FeedItem;
import app.bitmap.util.AppInfo;
import app.bitmap.util.ScreenUtils2;
import app.text.codec.strings.decode.impl.StringDecoder;

public class TextChainView extends FrameLayout {

    /**
     * Child index i holds the row built from items.get(i).
     */
    public ViewFlipper2 flipper;
    public List<FeedItem> items;
    public DPWidgetTextChainParams params;
    public String scene;
    /**
     * Replaced on every setData call; the click listener reports through whichever instance is
     * current.
     */
    public ExposureTracker model;

    public TextChainView(@NonNull Context context) {
        super(context);
        // Inflates the chain layout straight into this frame, so the flipper is found as a
        // descendant of this view.
        View.inflate(AppContextHolder.appContext, R.layout.ttdp_text_chain_view, this);
        flipper = findViewById(R.id.ttdp_view_flipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_text_chain_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_text_chain_out));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach, including re-attachment after the view was detached.
        flipper.o0O0OoOo();
    }

    public void setData(@NonNull List<FeedItem> items, DPWidgetTextChainParams params, String scene) {
        this.items = items;
        this.params = params;
        this.scene = scene;
        // A new tracker is made per setData, tied to the scene passed in.
        model = new ExposureTracker(null, scene, StringDecoder.decode(new byte[]{}, 212), null);

        // Clears the previous rows so a repeated setData does not append duplicates and break the
        // child-to-item index mapping.
        flipper.removeAllViews();
        flipper.getInAnimation().setDuration(params.mAnimationDuration);
        flipper.getOutAnimation().setDuration(params.mAnimationDuration);
        // One flip cycle covers the animation plus the still time. For example, 500 ms of
        // animation and 2000 ms of showing give a 2500 ms interval.
        flipper.setFlipInterval((int) (params.mAnimationDuration + params.mShowDuration));
        for (FeedItem item : items) {
            // Inflated with no parent, so the row's root layout params are not applied until
            // addView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ttdp_text_chain_item, null);
            LinearLayout container = view.findViewById(R.id.ttdp_container);
            container.setBackgroundColor(params.mBackgroundColor);
            ImageView icon = view.findViewById(R.id.ttdp_icon);

            if (params.mIconDrawable != null) {
                icon.setBackgroundDrawable(params.mIconDrawable);
            }
            // The cast needs the icon's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Icon size is given in dp and converted to pixels.
            lp.width = ScreenUtils2.dpToPx(params.mIconWidth);
            lp.height = ScreenUtils2.dpToPx(params.mIconHeight);
            icon.setLayoutParams(lp);
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
            icon.setVisibility(params.mShowIcon ? VISIBLE : GONE);

            TextView title = view.findViewById(R.id.ttdp_text_chain_item_text);
            title.setText(item.format);
            title.setTextSize(params.mTitleTextSize);
            title.setTextColor(params.mTitleTextColor);
            if (params.mTitleTypeface != null) {
                title.setTypeface(params.mTitleTypeface);
            }

            TextView count = view.findViewById(R.id.ttdp_text_chain_item_count);
            // The like count is formatted and then followed by a fixed decoded suffix.
            String countText = AppInfo.formatCount(item.likes, 2) + StringDecoder.decode(new byte[]{}, 138);
            count.setText(countText);
            count.setTextSize(params.mWatchTextSize);
            count.setTextColor(params.mWatchTextColor);
            if (params.mWatchTypeface != null) {
                count.setTypeface(params.mWatchTypeface);
            }
            count.setVisibility(params.mShowWatch ? VISIBLE : GONE);

            flipper.addView(view);
        }

        // Opens the draw player for the currently shown item and reports the click
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes items by the displayed child position, which holds only while rows were
                // added one per item in list order.
                FeedItem item = TextChainView.this.items.get(flipper.getDisplayedChild());
                String appId = ConfigHolder.get().config.primaryDrawId;
                String codeId = ConfigHolder.get().config.secondaryDrawId;
                DPWidgetTextChainParams params = TextChainView.this.params;
                DPDrawPlayActivity.o0O000O0(item, appId, codeId, params.mScene, params.mListener,
                        params.mAdListener);
                PositionEventReporter.reportClickEvent(StringDecoder.decode(new byte[]{}, 182), params.mComponentPosition, params.mScene, item, null);

                // Exposure is reported after the click event, under the params scene.
                model.reportExposure(TextChainView.this.params.mScene);
            }
        });
        // If the view is already attached, onAttachedToWindow will not fire again, so the flipper
        // call is repeated here.
        if (ViewCompat.isAttachedToWindow(this)) {
            flipper.o0O0OoOo();
        }
    }

}
