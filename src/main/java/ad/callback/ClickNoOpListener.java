/*
 * Click listener that ignores every click it receives.
 */
package ad.callback;

import android.view.View;

public class ClickNoOpListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // 空实现
    }
}
