package app.log.upload;

import androidx.annotation.NonNull;

// One page shown (PageTracker): the page's name (eventType), the page shown before it (eventName),
// how long it was shown (eventTime; -1 while it is still shown, the resume record), whether it was
// shown again rather than created (retryCount) and the session it came from (source, sourceTag).
public class TrackingRecord extends BaseEvent {
    public String eventType;
    public String eventName;
    public long eventTime;
    public int retryCount;
    public String source;
    public String sourceTag;

    // The resume record of a page: written when the page is shown, before its time is known.
    public boolean hasNoTimestamp() {
        return this.eventTime == -1L;
    }

    @NonNull
    @Override
    public String getTableName() {
        return "page";
    }

    @Override
    protected void columns(@NonNull Columns c) {
        this.eventType = c.text("event_type", this.eventType);
        this.eventName = c.text("event_name", this.eventName);
        this.eventTime = c.number("event_time", this.eventTime);
        this.retryCount = c.integer("retry_count", this.retryCount);
        this.source = c.text("source", this.source);
        this.sourceTag = c.text("source_tag", this.sourceTag);
    }
}
