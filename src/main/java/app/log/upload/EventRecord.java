package app.log.upload;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;

// A profile event (EventUploader: its name and JSON values), stored until the profile upload takes it;
// and the events made before the dispatcher exists (cache, jsonCache: texts from other processes).
public class EventRecord extends BaseEvent {
    public static final LinkedList<BaseEvent> cache = new LinkedList<>();
    public static final ArrayList<String> jsonCache = new ArrayList<>();

    public String params;

    public EventRecord(String name, String params) {
        this.name = name;
        this.params = params;
        setTimestamp(0L);
    }

    @NonNull
    @Override
    public String getTableName() {
        return "profile";
    }

    @Override
    protected void columns(@NonNull Columns c) {
        this.name = c.text("name", this.name);
        this.params = c.text("params", this.params);
    }
}
