/*
 * Declares storing and reading a UserInfo object and registering a UserInfoListener callback.
 */
package ads.callback;

import app.sdk.core.ads.api.model.user.UserInfo;
import app.sdk.core.ads.api.model.user.UserInfoListener;

public interface UserInfoHandler {
    void setUserCallback(UserInfoListener userInfoListener);
    void setUserInfo(UserInfo userInfo);
    UserInfo getUserInfo();
}
