/*
 * Opens the ad SDK's dislike dialog when the ad layout's close control is triggered.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import app.ad.view2.AdLayoutView;

public class DislikeCloseListener implements AdLayoutView.CloseListener{
    /**
     * Set once in the constructor; it is the dialog shown on every close.
     */
    public final TTAdDislike dislikeDialog;
    public DislikeCloseListener(TTAdDislike dialog){
        dislikeDialog = dialog;
    }
    @Override
    public void onClose() {
        // Closing does not remove the ad view by itself. Removal happens only through the dialog's
        // selection callback.
        dislikeDialog.showDislikeDialog();
    }
}
