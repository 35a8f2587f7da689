/*
 * Holds one View given at construction, in a public mutable field.
 */
package app.livecard.core;

import android.view.View;

public class ViewHolder {

    public View view;

    public ViewHolder(View view) {
        this.view = view;
    }

}
