/*
 * Adds a presenter to BaseWidget: bindPresenter creates it with createPresenter and binds this
 * widget, and detach unbinds it after the base clean-up.
 */
package feed.fragment;

public abstract class PresenterWidget<P extends Binder2> extends BaseWidget implements WidgetHost {

    public P binder;

    @Override
    public void bindPresenter() {
        // createPresenter must not return null, or bind throws NullPointerException.
        binder = createPresenter();
        binder.bind(this);
    }

    public abstract P createPresenter();

    @Override
    public void detach() {
        super.detach();
        // Null if the view was never created, since bindPresenter runs from onViewCreated; after
        // unbind the field still holds the presenter.
        if (binder != null)
            binder.unbind();
    }
}
