/*
 * Maps a layout resource id to a binding object. layoutIds maps R.layout.bj to the internal key 1,
 * and getDataBinder(View) checks the root view's tag before it constructs an
 * ItemLayoutBindingImpl. collectDependencies returns five further mappers for the data-binding
 * runtime to consult. getLayoutId and convertBrIdToString serve reverse lookups from the two
 * nested tables, which are filled from encoded strings when their classes load.
 */
package app.databinding5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.CommonDataBinderMapper;
import app.binding.mapper.extended.ExtendedBinderMapper;
import app.core.widget.BindingMapper;
import app.feature.binding.FeatureBinderMapper;
import app.databinding.layout2.ItemLayoutBindingImpl;
import app.util.codec.strings.StringDecoder;
import app.util.text.format.MessageBuilder;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so any unregistered layout yields 0 and both
     * getDataBinder overloads return null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.bj, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new DataBinderMapperImpl());
        result.add(new CommonDataBinderMapper());
        result.add(new BindingMapper());
        result.add(new ExtendedBinderMapper());
        result.add(new FeatureBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A key of 0 means the layout belongs to some other mapper.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root has no tag fails loudly instead of returning null.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 214));
            } else {
                switch(localizedLayoutId) {
                    case 1:
                        // The tag must equal the expected tag string for this layout. Any other
                        // tag throws IllegalArgumentException, with a message built from that tag.
                        if (StringDecoder.decode(new byte[]{}, 163).equals(tag)) {
                            return new ItemLayoutBindingImpl(component, view);
                        }
                        StringBuilder builder = new StringBuilder();
                        throw new IllegalArgumentException(MessageBuilder.build(new byte[]{}, 71, builder, tag));
                    // Only key 1 is registered, so this branch returns null for nothing that
                    // layoutIds currently yields.
                    default:
                        return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is checked. No multi-root layout is mapped, so even a
                // tagged, registered layout ends up returning null.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, 151));
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same as an unknown one.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdLookup.layoutNames.get(tag);
            // A missing key returns 0 rather than unboxing null.
            return tmpVal == null ? 0 : tmpVal;
        }
    }


    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an unknown id; only id 0 is registered.
        String tmpVal = BrIdLookup.brIdNames.get(id);
        return tmpVal;
    }

    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, StringDecoder.decode(new byte[]{}, 132));
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutNames = new HashMap<>(1);

        static {
            // The decoded key maps back to R.layout.bj, which lets getLayoutId turn that tag name
            // into the layout id.
            layoutNames.put(NativeStringDecoder.decodeString(new byte[]{}, 11), R.layout.bj);
        }
    }
}
