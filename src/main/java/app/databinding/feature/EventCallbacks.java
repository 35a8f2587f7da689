/*
 * Callback contract with fourteen item hooks, each receiving the affected Track; StateListener's
 * start and registration methods take an implementation of it.
 */
package app.databinding.feature;

import app.book.model.Track;

/**
 * Implementers must supply all fourteen methods, since none has a default body.
 */
public interface EventCallbacks {

    void onItemAdded(Track sectionTag);

    void onItemChanged(Track sectionTag);

    void onItemRemoved(Track sectionTag);

    void onItemMoved(Track sectionTag);

    void onItemSelected(Track sectionTag);

    void onItemClicked(Track sectionTag);

    void onItemHidden(Track sectionTag);

    void onItemShown(Track sectionTag);

    void onItemLoaded(Track sectionTag);

    void onItemFailed(Track sectionTag);

    void onItemCleared(Track sectionTag);

    void onItemReset(Track sectionTag);

    void onItemOpened(Track sectionTag);

    void onItemClosed(Track sectionTag);
}
