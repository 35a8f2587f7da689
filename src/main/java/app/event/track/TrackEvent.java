/*
 * Holds one tracked event: its type, name, timestamps and id, its custom and predefined data, and
 * the JSON payload that a tracker writes into trackEventData. Both argument-taking constructors
 * stamp a wall-clock time, an elapsed-realtime time and a random UUID. They then pick logCount:
 * zero for certain special SDK events, otherwise the next value from AttributionChecker.INSTANCE
 * for the event type.
 */
package app.event.track;

import android.os.SystemClock;

import app.tracking.AttributionChecker;
import sdk.referrer.CheckUtil;
import java.io.Serializable;
import java.util.UUID;
import org.json.JSONObject;

/**
 * 事件类
 */
public final class TrackEvent implements Serializable {

    // 事件类型
    public TrackEventType trackEventType;
    // 事件名
    public String customEventName;
    // 事件发生的系统时间
    public long trackTime;
    // 事件发生时的 SystemClock.elapsedRealtime()
    public long elapsedRealtime;
    // 持续时间
    public long duration;
    // 事件 uuid
    public String uuid;
    // 事件的自定义属性
    public JSONObject customData;

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int logCount;

    //Json格式的Event事件数据
    public JSONObject trackEventData = null;

    /**
     * Read by ReEngagementTracker and TimerEventTracker, which merge it into the event properties;
     * the six-argument constructor leaves it null.
     */
    public JSONObject predefinedData;


    /**
     * Leaves every field at its default, so no timestamp or uuid is assigned, the JSON fields are
     * null and logCount is 0.
     */
    public TrackEvent() {
    }

    /**
     * 不携带自定义属性与预置属性
     *
     * @param trackEventType 事件类型
     * @param customEventName    事件名
     * @param isAppQuit 为 true 且为应用退出事件时 logCount 记为 0
     */
    public TrackEvent(TrackEventType trackEventType, String customEventName, JSONObject customData, JSONObject userSetProperties, JSONObject predefinedProperties, boolean isAppQuit) {

        // customData and predefinedData end up null whatever is passed for them, and
        // userSetProperties is not stored.
        this.trackEventType = trackEventType;
        this.customEventName = customEventName;
        this.trackEventData = null;
        this.customData = null;
        // trackTime is wall-clock milliseconds, while elapsedRealtime counts milliseconds since
        // boot and does not move with clock changes.
        this.trackTime = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.uuid = UUID.randomUUID().toString();
        this.predefinedData = null;

        // Every clause first needs CheckUtil.isSpecialEvent, so customEventName.equals runs only
        // for special names. For example, a special name with TRACK_EVENT_TYPE_APPLICATION_QUIT
        // and isAppQuit false falls through to nextLogCount. nextLogCount is not called for the
        // zero cases.
        if ((CheckUtil.isSpecialEvent(customEventName) && trackEventType == TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT && customEventName.equals("sdkRCRequestCost") )
                || (CheckUtil.isSpecialEvent(customEventName) && trackEventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD)
                || (CheckUtil.isSpecialEvent(customEventName) && trackEventType == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT && isAppQuit)) {
            this.logCount = 0;
        } else {
            this.logCount = AttributionChecker.INSTANCE.nextLogCount(trackEventType);
        }
    }

    /**
     * Stores customData and predefinedProperties as given and does not keep userSetProperties. Its
     * logCount rule has no application-quit clause, so a quit event built here always takes its
     * count from nextLogCount.
     */
    public TrackEvent(TrackEventType trackEventType, String customEventName, JSONObject userSetProperties, JSONObject predefinedProperties, JSONObject customData) {

        this.trackEventType = trackEventType;
        this.customEventName = customEventName;
        this.trackEventData = null;
        this.customData = customData;
        this.trackTime = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.uuid = UUID.randomUUID().toString();
        this.predefinedData = predefinedProperties;

        if ((CheckUtil.isSpecialEvent(customEventName) && trackEventType == TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT && customEventName.equals("sdkRCRequestCost") )
                || (CheckUtil.isSpecialEvent(customEventName) && trackEventType == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD)) {
            this.logCount = 0;
        } else {
            this.logCount = AttributionChecker.INSTANCE.nextLogCount(trackEventType);
        }
    }

    @Override
    public String toString() {
        // userSetType, deleteCount, from, sessionId, userSetProperties and checkId have no backing
        // fields and print as constant null or 0. duration is set by no constructor, so it prints
        // 0 unless assigned later.
        StringBuilder b = new StringBuilder();
        b.append("{");
        b.append("trackEventType=").append(trackEventType);
        b.append(", customEventName='").append(customEventName).append('\'');
        b.append(", trackTime=").append(trackTime);
        b.append(", elapsedRealtime=").append(elapsedRealtime);
        b.append(", duration=").append(duration);
        b.append(", uuid='").append(uuid).append('\'');
        b.append(", userSetType='").append((String) null).append('\'');
        b.append(", deleteCount=").append(0);
        b.append(", logCount=").append(logCount);
        b.append(", from=").append(0);
        b.append(", sessionId='").append((String) null).append('\'');
        b.append(", trackEventData=").append(trackEventData);
        b.append(", customData=").append(customData);
        b.append(", predefinedData=").append(predefinedData);
        b.append(", userSetProperties=").append((Object) null);
        b.append(", checkId='").append((String) null).append('\'');
        b.append('}');
        return b.toString();
    }
}
