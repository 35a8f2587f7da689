/*
 * No-op click listener that subclasses extend to supply their own click handling.
 */
package app.clicks;

import android.view.View;

/**
 * 默认的 点击事件
 */
public class ClickListenerBase implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
