/*
 * Holds mutable static tuning values shared across the whole process; any class may read or
 * overwrite them, and nothing here checks their ranges.
 */
package app.speedtest.config;

public class SpeedConfig {
    public static float baseScale = 1.0f;
    public static int slotA = 0;
    public static int slotB = 1;
    public static int slotC = 0;
    public static int limit = 2;
    public static float threshold = 9.0f;
    public static int slotD = 0;
    public static int slotE = 0;
    public static float ratio = 2.0f;
    public static float decay = 0.9f;
    public static int retries = 3;
    public static int slotF = 0;

}
