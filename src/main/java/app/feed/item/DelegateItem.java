/*
 * Base for a list item holding data of type T; subclasses bind it to a CardViewHolder and supply a
 * view type, while the other hooks do nothing by default.
 */
package app.feed.item;

import android.view.View;

public abstract class DelegateItem<T> {
    public T data;

    public DelegateItem(T data) {
        this.data = data;
    }

    public abstract void bind(CardViewHolder holder);

    public abstract int getViewType();

    public void onViewAttached(CardViewHolder holder) {

    }

    public void bindPosition(CardViewHolder holder, int position) {
    }

    public void onItemViewCreated(View view) {

    }
}
