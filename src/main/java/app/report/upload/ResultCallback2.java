package app.report.upload;

/**
 * Told one value once it is known (the analytics hub hands its registered callbacks the channel).
 */
public interface ResultCallback2 {
    void onResult(String value);
}
