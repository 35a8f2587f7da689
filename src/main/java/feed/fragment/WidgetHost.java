/*
 * Marker interface with no members; it bounds what Binder2 can bind to.
 */
package feed.fragment;

public interface WidgetHost {

}
