/*
 * Declares setting and reading a UserInfo, setting a UserInfoValue, registering a
 * UserSourceListener and reading a user id as a String.
 */
package ads.callback;

import app.sdk.core.ads.api.model.user.UserInfo;
import app.sdk.core.ads.api.model.user.UserInfoValue;
import app.sdk.core.ads.api.model.user.UserSourceListener;

public interface UserInfoSource {
    void setUserInfo(UserInfo userInfo);
    void setUserInfoValue(UserInfoValue userInfoValue);
    UserInfo getUserInfo();
    void setUserSourceListener(UserSourceListener userSourceListener);
    String getUserId();
}
