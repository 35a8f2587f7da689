/*
 * On click, switches the holder from its big card to the small card's button and source rows, sets
 * musicShown and turns the comment layout's marquee on.
 */
package app.draw.comment;

import android.view.View;

public class ExpandClickListener implements View.OnClickListener {
    public final VideoPresenter holder;

    public ExpandClickListener(VideoPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.musicShown = true;
        holder.smallCardButtonLayout.setVisibility(View.VISIBLE);
        holder.smallCardSourceLayout.setVisibility(View.VISIBLE);
        holder.bigCardLayout.setVisibility(View.GONE);
        holder.commLayout.setMarqueeVisible(true);
    }
}
