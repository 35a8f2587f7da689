package app.speedtest.monitor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Declares the calls a speed test client uses: transfer counts and samples go in, and speed,
 * progress, records and start or end stats come out.
 */
public interface SpeedListener {
    float getSpeedAt(int idx);

    void onTransfer(long bytes, long elapsedMs);

    float getSpeed();

    ArrayList<String> getRecords(int idx);

    float getProgress();

    Stats getStartStats();

    Stats getEndStats();

    void onReport(String label, Map<String, Integer> attrs);

    void onSample(Payload data, Map<String, Integer> tags);
}
