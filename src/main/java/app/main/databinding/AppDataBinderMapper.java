/*
 * Serves as a data binding mapper that produces no bindings of its own and hands the framework six
 * other mappers through collectDependencies. getLayoutId turns a tag name into a layout id, and
 * both getDataBinder overloads return null after an optional tag check. That check reads
 * tagRequiredLayouts, which is created with no entries. SparseIntArray.get therefore yields 0 for
 * every id, so neither exception branch can run.
 */
package app.main.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.text.codec.impl.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray tagRequiredLayouts;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six mappers added below, so the list never grows.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(6);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.shared.binding.SharedBinderMapper());
        mappers.add(new app.lib.common.module.core.CoreModuleBinderMapper());
        mappers.add(new app.lib.common.module.ui.UiModuleBinderMapper());
        mappers.add(new app.lib.common.module.data.DataModuleBinderMapper());
        mappers.add(new app.main.tracker.TrackerBinderMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, the only entry that BrIdNames
        // registers.
        return BrIdNames.namesById.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 77));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer idByName;
        // The assignment inside the condition does a single map lookup; a null tag or an unknown
        // name falls through to 0, and idByName starts out empty here.
        if (tag != null && (idByName = LayoutIds.idByName.get(tag)) != null) {
            return idByName.intValue();
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first root view's tag is checked; a null or empty array skips the check and the
        // method returns null.
        if (views != null && views.length != 0 && tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 218));
        }
        return null;
    }

    public static class BrIdNames {
        public static final SparseArray<String> namesById = new SparseArray<>(1);

        static {
            namesById.put(0, NativeStringDecoder.decodeString(new byte[]{}, 184));
        }

        private BrIdNames() {
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> idByName = new HashMap<>(0);

        private LayoutIds() {
        }
    }

    static {
        tagRequiredLayouts = new SparseIntArray(0);
    }
}
