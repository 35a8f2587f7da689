package app.route.service.storage;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import app.di.provider.AppInitializer;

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
    void setListener(AppInitializer pageObserver);
    void refresh();
    void clearAll();
}
