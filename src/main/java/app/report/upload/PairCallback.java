package app.report.upload;

/**
 * Told each name and value of an event dispatched under the name it is attached to.
 */
public interface PairCallback {
    void onResult(String name, String value);
}
