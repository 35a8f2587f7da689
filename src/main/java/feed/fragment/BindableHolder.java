/*
 * Holds the bound target from bind until unbind sets it back to null.
 */
package feed.fragment;

public abstract class BindableHolder<T extends WidgetHost> implements Binder2<T> {

    public T target;

    @Override
    public void unbind() {
        target = null;
    }

    @Override
    public void bind(T target) {
        this.target = target;
    }

}
