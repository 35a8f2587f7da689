/*
 * Routes data binding lookups. Binding creation is left to three dependency mappers, and this
 * class resolves only layout tags and binding resource names from two static tables. Both
 * getDataBinder overloads either return null or throw when a flagged layout's root view has no
 * tag.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.activity.tracker.TrackerDataBinderMapper;
import app.strings.decode.StringDecoder;

public class BindingMapper extends DataBinderMapper {
    /**
     * Per-layout flags keyed by layout id. SparseIntArray.get yields 0 for an absent key, so a
     * layout is checked only once a positive value is stored for it.
     */
    private static final SparseIntArray bindingFlags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.databinding.AppDataBinderMapper());
        mappers.add(new TrackerDataBinderMapper());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
                                         final View view, final int layoutId) {
        // A flagged layout whose root view carries no tag is rejected with a decoded message;
        // every other case falls through to null.
        if (bindingFlags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 90));
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // SparseArray.get returns null for any id not stored, so only id 0 maps to a name.
        return BrIds.brNames.get(brId);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
                                         final View[] views, final int layoutId) {
        // Guards the views[0] access below, so a null or empty array yields null instead of an
        // exception.
        if (views == null || views.length == 0) {
            return null;
        }
        if (bindingFlags.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 254));
        }
        return null;
    }

    @Override
    public int getLayoutId(final String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIds.layoutIds.get(tag);
        // The null check avoids unboxing a missing entry, so unknown and null tags both map to 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);
        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 97));
        }

        private BrIds() {
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

        private LayoutIds() {
        }
    }
}
