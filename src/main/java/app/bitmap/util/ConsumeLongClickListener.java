/*
 * Long-click handler that returns true, so every long press counts as consumed.
 */
package app.bitmap.util;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
