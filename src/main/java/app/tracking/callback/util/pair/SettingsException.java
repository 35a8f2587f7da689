/*
 * Checked exception that carries only a message string.
 */
package app.tracking.callback.util.pair;

public class SettingsException extends Exception {

    private static final long serialVersionUID = 1L;

    public SettingsException(String string) {
        super(string);
    }
}
