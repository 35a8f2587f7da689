/*
 * Holds one shared InstanceHolder in a volatile static field, visible across threads.
 */
package app.bitmap.util;

public class InstanceHolder {
    volatile public static InstanceHolder instance;
}
