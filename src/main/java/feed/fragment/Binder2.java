/*
 * Contract for attaching an object to a widget host and detaching it again.
 */
package feed.fragment;

public interface Binder2<T extends WidgetHost> {
    void unbind();

    void bind(T target);
}
