/*
 * On click, hides the top ad container and shows closeImage only when the fragment is not in full
 * screen. In full screen, both views end up hidden.
 */
package app.feed.ad.loader;

import android.view.View;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    
    public final NewsDetailVideoFragment holder;
    
    public ToggleVisibilityClickListener(NewsDetailVideoFragment holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        holder.adContainerTop.setVisibility(View.GONE);
        holder.closeImage.setVisibility(!holder.isFullScreen ? View.VISIBLE : View.GONE);
    }
}
