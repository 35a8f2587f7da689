// Stand-in for the content SDK's live-card list com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView:
// a RecyclerView that remembers which position previews its live room (obfuscated names kept):
// ooOOOoOo(pos) starts the preview there, ooOoOOO(pos, stop) stops it; no live stream plays here.
package com.bytedance.sdk.dp.core.bulivecard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LiveCardRecyclerView extends RecyclerView {

    /** Position whose live room previews; -1 for none. */
    public int ooOoOOO = -1;
    public boolean playing;
    public boolean init;

    public LiveCardRecyclerView(Context context) {
        this(context, null);
    }

    public LiveCardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /** Starts the preview at the position. */
    public void ooOOOoOo(int position) {
        ooOoOOO = position;
        playing = position >= 0;
    }

    /** Stops the preview at the position; stop also forgets it. */
    public void ooOoOOO(int position, boolean stop) {
        if (position == ooOoOOO) {
            playing = false;
        }
    }
}
