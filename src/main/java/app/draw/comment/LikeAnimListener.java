/*
 * Implements DPLikeAnimLayout.ooOoOOO, keeping the DrawItemViewHolder and an anchor view, and
 * declares no methods of its own.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;

public class LikeAnimListener implements DPLikeAnimLayout.ooOoOOO {

    public final DrawItemViewHolder owner;
    public final View anchorView;

    public LikeAnimListener(DrawItemViewHolder owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }
}
