/*
 * Answers the data binding framework's lookups for one module's layouts and names the other
 * mappers it depends on. Both getDataBinder overloads look up tagRequiredIds, which nothing in
 * this class fills. So they return null or throw when a view has no tag. getLayoutId reads
 * tag-to-layout pairs from LayoutIdMap, and convertBrIdToString reads id-to-name pairs from
 * BrNameTable.
 */
package app.ui.databinding.layoutmain;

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

import app.base.databinding.BindingMapper;
import app.feature.main.FeatureBinderMapper;
import app.sdk.binding.ads.AdInitListener;
import app.sdk.binding.detail.DetailBinderMapper;
import app.sdk.binding.extra.DataBinderMapperExtra;
import app.ui.databinding.layoutsub.LayoutBinderMapper;
import app.util.strings.internal.decode.StringDecoder;
import app.widgets.core.databinding.chart.ChartBinderMapper;
import app.widgets.core.databinding.data.AppDataBinderMapper;
import app.widgets.core.databinding.filter.FilteredBindingMapper;

public class LayoutMainBinderMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so a layout counts as needing a tag only if
     * it is mapped to a positive value.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list of ten new mapper instances is built on every call, and the capacity matches
        // the ten adds.
        List<DataBinderMapper> arr = new ArrayList<>(10);
        arr.add(new DataBinderMapperImpl());
        arr.add(new BindingMapper());
        arr.add(new ChartBinderMapper());
        arr.add(new FilteredBindingMapper());
        arr.add(new AppDataBinderMapper());
        arr.add(new LayoutBinderMapper());
        arr.add(new FeatureBinderMapper());
        arr.add(new DataBinderMapperExtra());
        arr.add(new DetailBinderMapper());
        arr.add(new AdInitListener());

        return arr;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // An unknown layout id reads as 0 and falls through to the final null.
        if (tagRequiredIds.get(localizedLayoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 144));
            }
            // A tagged view still yields no binding here.
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int localizedLayoutId) {
        // The null and length checks come first so view[0] is never read from an empty array, and
        // only the first view's tag is inspected.
        if (view == null || view.length == 0 || tagRequiredIds.get(localizedLayoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 190));
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // The null check avoids unboxing a missing entry, so unknown tags map to 0.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id without an entry.
        String tmpVal = BrNameTable.brNames.get(localId);
        return tmpVal;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

        private LayoutIdMap() {}
    }

    public static class BrNameTable {
        /**
         * Holds four names, keyed 0 to 3, filled once when the nested class is first initialised.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(4);

        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 232));
            brNames.put(1, StringDecoder.decode(new byte[]{}, 36));
            brNames.put(2, StringDecoder.decode(new byte[]{}, 57));
            brNames.put(3, NativeStringDecoder.decodeString(new byte[]{}, 48));
        }

        private BrNameTable() {}
    }
}
