/*
 * Adapts a view close event to an ad request: the request is notified first, then released.
 */
package ad.callback;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdBinderView;

// 广告关闭监听器
public class AdDismissListener implements AdBinderView.CloseListener {
    public final AdRequest session;

    public AdDismissListener(AdRequest session) {
        this.session = session;
    }

    @Override
    public void onClose() {
        session.onClose();
        session.release();
    }
}
