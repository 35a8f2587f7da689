/*
 * Empty abstract base type that HandlerReporter, and through it DefaultReporter, extends.
 */
package app.tracking.sdk.core.reporter;

public abstract class BaseReporter {
}
