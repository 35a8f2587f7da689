/*
 * Maps four layout resources to their generated binding classes for the androidx data binding
 * framework. LAYOUT_IDS turns a resource id into a local index from 1 to 4, which getDataBinder
 * switches on. LayoutIdLookup goes the other way, from a tag string to a resource id, for
 * getLayoutId. Before building a binding, getDataBinder checks the root view's tag against an
 * expected string and throws if the tag is missing or different. collectDependencies names the
 * other mappers the framework also consults, so layouts from other modules resolve through them
 * and not through this class.
 */
package app.databinding7;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import app.codec.StringDecoder;
import app.common.CommonDataBinderMapper;
import app.db.RoomBinderMapper;
import app.binding.mapper.extended.ExtendedBinderMapper;
import app.binding.mapper.base.LayoutBinderMapper;
import app.log.StringAppender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding7.layout.FirstLayoutBinding;
import app.databinding7.layout.FirstLayoutImpl;
import app.databinding7.layout.SecondLayoutBinding;
import app.databinding7.layout.ThirdLayoutBinding;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Resource id to local index. SparseIntArray.get returns 0 for an absent key, so 0 means "not
     * one of these layouts", and callers test for a value greater than 0.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        LAYOUT_IDS.put(R.layout.mfw, 1);
        LAYOUT_IDS.put(R.layout.h8e, 2);
        LAYOUT_IDS.put(R.layout.tca, 3);
        LAYOUT_IDS.put(R.layout.aet, 4);
    }

    /**
     * Holds the tag-name to resource-id table read only by getLayoutId. The table is filled once,
     * in the nested class's static initializer.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(4);

        static {
            layoutIdsByName.put(StringDecoder.decodeString(new byte[]{}, 179), R.layout.mfw);
            layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[]{}, 181), R.layout.h8e);
            layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[]{}, 63), R.layout.tca);
            layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[]{}, 91), R.layout.aet);
        }
    }

    /**
     * Only local id 0 has a name, so convertBrIdToString returns null for any other id.
     */
    public static class BrIdNames {
        public static final SparseArray<String> idNames = new SparseArray<>(1);

        static {
            idNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 59));
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new DataBinderMapperImpl());
        result.add(new CommonDataBinderMapper());
        result.add(new app.binding2.BindingMapper());
        result.add(new RoomBinderMapper());
        result.add(new LayoutBinderMapper());
        result.add(new ExtendedBinderMapper());
        result.add(new app.binding.view.BindingMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.idNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.tca maps to 3 and yields a ThirdLayoutBinding. A resource id not
        // in the table gives 0, which skips the switch and returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is set on the layout's root view. It is compared with equals against a
            // per-layout string, so a non-String tag never matches.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 153));
            }
            switch (localizedLayoutId) {
                case 1:
                    if (NativeStringDecoder.decodeString(new byte[]{}, 157).equals(tag)) {
                        return new FirstLayoutImpl(bindingComponent, view);
                    }
                    // The message is built by StringAppender from a fixed byte input, with the
                    // unexpected tag appended so the log shows what was found.
                    throw new IllegalArgumentException(StringAppender.format(new byte[]{}, 212, new StringBuilder(), tag));
                case 2:
                    if (NativeStringDecoder.decodeString(new byte[]{}, 233).equals(tag)) {
                        return new FirstLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.format(new byte[]{}, 152, new StringBuilder(), tag));
                case 3:
                    if (StringDecoder.decodeString(new byte[]{}, 38).equals(tag)) {
                        return new ThirdLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.format(new byte[]{}, 128, new StringBuilder(), tag));
                case 4:
                    if (StringDecoder.decodeString(new byte[]{}, 129).equals(tag)) {
                        return new SecondLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.format(new byte[]{}, 236, new StringBuilder(), tag));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment inside the condition runs only when tag is non-null. A null tag or an
        // unknown name both give 0.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        int localizedLayoutId;
        // The tag check runs only when views is non-empty and layoutId maps to a positive local
        // index. Any path that does not throw ends at return null.
        if (!(views == null || views.length == 0 || (localizedLayoutId = LAYOUT_IDS.get(layoutId)) <= 0)) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 26));
            }
        }
        return null;
    }
}
