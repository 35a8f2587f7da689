/*
 * Concrete HandlerReporter adding nothing; each instance starts its own reporter thread.
 */
package app.tracking.sdk.core.reporter;

public class DefaultReporter extends HandlerReporter {
}
