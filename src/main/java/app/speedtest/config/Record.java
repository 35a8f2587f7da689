/*
 * Declares an empty class with no fields or behavior.
 */
package app.speedtest.config;

public class Record {
}
