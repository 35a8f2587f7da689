/*
 * Empty class with no fields or methods.
 */
package analytics.event.payload;

public class EmptyHolder {
}
