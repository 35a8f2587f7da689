/*
 * Holds two process-wide flags, enabled and logging, both false until set.
 */
package app.openid.ipc;

public class Config {

    public static boolean enabled;

    public static boolean logging;
}
