/*
 * A data binding mapper that names one dependency mapper for the framework to consult and resolves
 * layout tags and binding ids through static lookup tables. Both getDataBinder overloads look up
 * the layout id in a private table. When the id maps to a positive value they require the view to
 * carry a tag, and after that check they return null.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import app.util.text.codec.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Starts empty, and SparseIntArray.get yields 0 for absent ids, which the binders treat as not
     * handled.
     */
    private static final SparseIntArray brIdFlags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        final int localizedLayoutId = brIdFlags.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException((StringDecoder.decode(new byte[]{}, 99)));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the first view is read.
        if (views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = brIdFlags.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException((NativeStringDecoder.decodeString(new byte[]{}, 207)));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unknown tags both map to 0.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids missing from the table, and only id 0 is filled in
        // by the static block below.
        return BrIdNames.names.get(localId);
    }

    public static class LayoutIdMap {

        public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);

        private LayoutIdMap() {
        }
    }

    public static class BrIdNames {

        public static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            names.put(0, (StringDecoder.decode(new byte[]{}, 253)));
        }

        private BrIdNames() {
        }
    }
}
