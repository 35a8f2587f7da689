// Stand-in for the content SDK's internal ad-loader state (dpsdk.proxy.core.impl.ext.ads.loader.AdInitListener):
// the fields the init fills once, under the instance's lock.
package dpsdk.proxy.core.impl.ext.ads.loader;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AdInitListener {

    private static volatile AdInitListener instance;

    public AdInitCallback callback;
    public boolean initialized;
    public Context context;
    public File storageDir;
    public WeakHashMap<Object, Object> weakRefs;
    public ArrayList<Object> items;
    public ArrayMap<Object, Object> primaryMap;
    public ArrayMap<Object, Object> secondaryMap;

    public static AdInitListener getInstance() {
        if (instance == null) {
            synchronized (AdInitListener.class) {
                if (instance == null) {
                    instance = new AdInitListener();
                }
            }
        }
        return instance;
    }
}
