/*
 * Answers every StorageProvider call with a fixed value: "storage" for the name, empty strings and
 * lists, a count of zero, true for isEmpty and a null status LiveData. Every setter and action
 * ignores its input.
 */
package app.route.service.storage;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

/** For tests: a storage provider with nothing stored, doing nothing; tests override what they need. */
public class EmptyStorage implements StorageProvider {
    @Override public String getName() { return "storage"; }
    @Override public String getState() { return ""; }
    /**
     * Returns null rather than a LiveData, so a test that observes the status overrides this
     * method.
     */
    @Override public LiveData<Integer> getStatusLiveData() { return null; }
    @Override public String getPath() { return ""; }
    @Override public void setKey(String key) { }
    @Override public int getCount() { return 0; }
    @Override public boolean isEmpty() { return true; }
    /**
     * Collections.emptyList is immutable, so a caller that adds to the returned history or items
     * gets UnsupportedOperationException.
     */
    @Override public List<String> getHistory() { return Collections.emptyList(); }
    @Override public List<String> getItems() { return Collections.emptyList(); }
    @Override public void setListener(Object pageObserver) { }
    @Override public void refresh() { }
    @Override public void clearAll() { }
    @Override public void init(Context context) { }
}
