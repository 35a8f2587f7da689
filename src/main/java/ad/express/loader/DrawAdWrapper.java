/*
 * Adapts a draw-video feed ad to the app's NativeFeedAd contract, keeping the ad both in the
 * superclass and in its own field. Interaction callbacks are bridged through the ad's video
 * listener. Dislike handling builds the ad's dislike dialog, forwards its selection, cancel and
 * show events to an app listener, then displays it.
 */
package ad.express.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.ad.loader.AdData;

/**
 * Wrapper for Draw ads
 */

public class DrawAdWrapper extends NativeFeedAd {
    /**
     * Null when constructed with a null ad, in which case both methods below return without doing
     * anything.
     */
    public TTDrawFeedAd drawFeedAd;

    public DrawAdWrapper(TTDrawFeedAd drawAd, long reqTime) {
        super(drawAd, reqTime);
        this.drawFeedAd = drawAd;
    }

    @Override
    public void setInteractionCallback(AdData.AdInteractionCallback callback){
        if(drawFeedAd != null) {
            drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public void onClick() {
                    callback.onAdShow();
                }

                @Override
                public void onClickRetry() {
                    callback.onAdClick();
                }
            });
        }
    }

    @Override
    public void registerDislike(Activity activity, AdData.AdDislikeListener dislikeListener){
        TTNativeAd nativeAd = drawFeedAd;
        if(nativeAd == null) return;
        TTAdDislike dislikeDialog = nativeAd.getDislikeDialog(activity);
        // If no dialog is returned, nothing is shown and the listener never fires.
        if(dislikeDialog == null) return;
        // The enforce flag from onSelected is dropped, so only position and value reach the
        // listener.
        dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if(dislikeListener != null){
                    dislikeListener.onDislikeSelect(position, value);
                }
            }

            @Override
            public void onCancel() {
                if(dislikeListener != null){
                    dislikeListener.onDislikeCancel();
                }
            }

            @Override
            public void onShow() {
                if(dislikeListener != null){
                    dislikeListener.onDislikeShow();
                }
            }
        });
        // Called only after the callback is attached, so the dialog's show event reaches the
        // listener.
        dislikeDialog.showDislikeDialog();
    }
}
