package app.log.upload;

import androidx.annotation.NonNull;

// A v3 event: its name, JSON parameters and whether it was marked as a user action; the event store
// tells EventDispatcher2's observers of each one it writes.
public class CustomEvent2 extends BaseEvent {
    public String eventName;
    public boolean userAction;
    public String paramsJson;

    public CustomEvent2(String eventName, boolean userAction, String paramsJson) {
        this.eventName = eventName;
        this.userAction = userAction;
        this.paramsJson = paramsJson;
    }

    @NonNull
    @Override
    public String getTableName() {
        return "event_v3";
    }

    @Override
    public String getExtraData() {
        return this.paramsJson;
    }

    @Override
    protected void columns(@NonNull Columns c) {
        this.eventName = c.text("event_name", this.eventName);
        this.userAction = c.flag("user_action", this.userAction);
        this.paramsJson = c.text("params", this.paramsJson);
    }
}
