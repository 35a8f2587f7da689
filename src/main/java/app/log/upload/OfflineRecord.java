package app.log.upload;

import androidx.annotation.NonNull;

// A session start (SessionManager.startSession): whether the app was in the background, the device
// manager's mode and extra, whether it was the first launch, the session it followed, and the user
// id and type it started under.
public class OfflineRecord extends BaseEvent {
    public boolean isBackground;
    public int mode;
    public int firstLaunchFlag;
    public String linkedSessionId;
    public String userId;
    public int retryCount;

    @NonNull
    @Override
    public String getTableName() {
        return "launch";
    }

    @Override
    protected void columns(@NonNull Columns c) {
        this.isBackground = c.flag("is_background", this.isBackground);
        this.mode = c.integer("mode", this.mode);
        this.extra = c.text("extra", this.extra);
        this.firstLaunchFlag = c.integer("first_launch", this.firstLaunchFlag);
        this.linkedSessionId = c.text("linked_session_id", this.linkedSessionId);
        this.userId = c.text("user_id", this.userId);
        this.retryCount = c.integer("user_type", this.retryCount);
    }
}
