package app.speedtest.config;

/**
 * Declares an empty class with no fields or behavior.
 */
public class Unit2 {
}
