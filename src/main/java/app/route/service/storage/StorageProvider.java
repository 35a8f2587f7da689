/*
 * ARouter provider for named storage. It exposes a path, a state, a count and an emptiness check,
 * history and item lists, an integer status LiveData, a key setter, an observer hook, and refresh
 * and clear operations.
 */
package app.route.service.storage;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface StorageProvider extends IProvider {
    String getName();
    String getState();
    LiveData<Integer> getStatusLiveData();
    String getPath();
    void setKey(String key);
    int getCount();
    boolean isEmpty();
    List<String> getHistory();
    List<String> getItems();
    void setListener(Object pageObserver);
    void refresh();
    void clearAll();
}
