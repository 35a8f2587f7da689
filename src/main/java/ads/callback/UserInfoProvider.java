/*
 * Declares registering a UserCallback, passing in a UserInfo through setUserInfoListener, and
 * reading a UserInfo back.
 */
package ads.callback;

import app.sdk.core.ads.api.model.user.UserCallback;
import app.sdk.core.ads.api.model.user.UserInfo;

public interface UserInfoProvider {
    void setUserCallback(UserCallback callback);
    void setUserInfoListener(UserInfo userInfo);
    UserInfo getUserInfo();
}
