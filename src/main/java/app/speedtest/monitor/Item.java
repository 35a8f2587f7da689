package app.speedtest.monitor;

/**
 * Declares an empty class with no fields or behavior.
 */
public class Item {
}
