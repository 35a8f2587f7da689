/*
 * ARouter provider that reports the fragment, activity and service classes, an EventCallback, and
 * an enabled flag, and has setters for visibility, caching and level.
 */
package app.route.service.navigation;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.deeplink.EventCallback;

public interface RouteService extends IProvider {
    EventCallback getRouteRequest();
    Class<?> getFragmentClass();
    boolean isEnabled();
    Class<?> getActivityClass();
    Class<?> getServiceClass();
    void setVisible(boolean visible);
    void setCached(boolean cached);
    void setLevel(int level);
}
