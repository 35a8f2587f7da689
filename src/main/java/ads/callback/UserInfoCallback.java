/*
 * Declares storing and reading a UserInfo object, plus registering a UserStatus listener.
 */
package ads.callback;

import app.sdk.core.ads.api.model.user.UserInfo;
import app.sdk.core.ads.api.model.user.UserStatus;

public interface UserInfoCallback {
    void setUserInfo(UserInfo userInfo);
    UserInfo getUserInfo();
    void setUserStatusListener(UserStatus userStatus);
}
