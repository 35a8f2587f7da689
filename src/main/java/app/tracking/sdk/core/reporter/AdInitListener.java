/*
 * Holds a fixed reference to the BaseReporter given at construction.
 */
package app.tracking.sdk.core.reporter;

public class AdInitListener {
    public final BaseReporter target;

    public AdInitListener(BaseReporter t) {
        this.target = t;
    }
}
