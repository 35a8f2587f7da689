/*
 * Acts as a data-binding mapper that owns no layouts of its own. Its layout table and tag-name
 * table start empty, so the binder lookups fall through to null and tag lookups give 0. Everything
 * else is left to the base adapters mapper returned by collectDependencies. Binding ids are turned
 * into names through a one-entry table filled when the class loads.
 */
package app.binding.mapper.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Maps layout resource ids to local ids. SparseIntArray.get returns 0 for an absent key and
     * the binder methods read 0 as not owned, so any local id added here must be positive.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the one mapper added, whose layouts and ids are resolved outside this
        // class.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
        dependencies.add(new DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return BrIdMap.brIdNames.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With the table empty as built here, this gives 0 for every layout id and the method
        // returns null without reading the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // An owned layout must carry a root view tag, so a missing tag throws instead of
                // returning null.
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 17));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        // An unknown tag gives 0, the same result as null, so callers cannot tell the two apart.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early on a null or empty array is what keeps views[0] below from throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 6));
            }
        }
        return null;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByName;
        static {
            layoutIdByName = new HashMap<>(0);
        }
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIdNames;
        static {
            brIdNames = new SparseArray<>(1);
            // Only id 0 gets a name, so convertBrIdToString returns null for any other id because
            // SparseArray.get returns null when a key is absent.
            brIdNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 83));
        }
    }

}
