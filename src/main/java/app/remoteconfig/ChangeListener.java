/*
 * Callback through which the config store tells interested code that its data was replaced.
 */
package app.remoteconfig;

public interface ChangeListener {

    void oNotify(int code);

}
