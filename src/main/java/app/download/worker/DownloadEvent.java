package app.download.worker;

/**
 * A download worker's state for one request, posted on the event bus: status 0 started (value: the
 * percent reported at start), 1 progress (value: percent, position: bytes written), 2 finished
 * (message: the file's path), 3 failed (message: the error).
 */
public class DownloadEvent {
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;

    private final long id;
    private final int status;
    private final int value;
    private final long position;
    private final String message;

    public DownloadEvent(long id, int status, int value, long position) {
        this(id, status, value, position, null);
    }

    public DownloadEvent(long id, int status, int value, String message) {
        this(id, status, value, 0L, message);
    }

    public DownloadEvent(long id, int status, String message) {
        this(id, status, 0, 0L, message);
    }

    private DownloadEvent(long id, int status, int value, long position, String message) {
        this.id = id;
        this.status = status;
        this.value = value;
        this.position = position;
        this.message = message;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public long getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }
}
