/*
 * ARouter provider with interception start, stop, cancel and reset hooks, a tag, and blocked and
 * intercept checks.
 */
package app.route.service.intercept;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InterceptorService extends IProvider {
    void onInterceptStop();
    String getTag();
    void onReset();
    boolean isBlocked();
    boolean intercept();
    void onInterceptStart();
    void onCancel();
}
