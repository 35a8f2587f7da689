/*
 * Same shape as ViewHolder: wraps a single View passed to its constructor.
 */
package app.livecard.core;

import android.view.View;

public class ViewHolderAlt {

    public View view;

    public ViewHolderAlt(View view) {
        this.view = view;
    }
}
