/*
 * Builds bindings for two layouts. A layout resource id is turned into local id 1 or 2, the root
 * view tag is checked against an expected decoded string, and a MainItemBinding or
 * MainPanelBinding is created when the tag matches. LayoutIdMap turns tag names back into layout
 * resource ids, and BrIdMap gives binding id 0 a name. Any layout this class does not own is left
 * to the six mappers returned by collectDependencies.
 */
package app.binding.mapper.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import app.component.binding.BindingMapper;
import app.feature.common.CommonDataBinderMapper;
import app.feature.core.CoreBinderMapper;
import app.binding.mapper.extended.ExtendedBinderMapper;
import app.service.impl.HealthEntryBase;
import app.feature.main.databinding.MainItemBinding;
import app.feature.main.databinding.MainPanelBinding;
import app.support.format.message.StringAppender;
import app.support.text.codec.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
        // getDataBinder reads 0 as not owned.
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.g6q, 1);
        layoutIds.put(R.layout.xd3, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the base adapters mapper plus five feature mappers whose layouts and ids are
        // resolved outside this class. Capacity 6 equals the number added.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(6);
        dependencies.add(new DataBinderMapperImpl());
        dependencies.add(new CommonDataBinderMapper());
        dependencies.add(new CoreBinderMapper());
        dependencies.add(new HealthEntryBase());
        dependencies.add(new ExtendedBinderMapper());
        dependencies.add(new BindingMapper());
        return dependencies;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return BrIdMap.brIdNames.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.xd3 gives 2 and reaches case 2, while any layout not put above
        // gives 0 and returns null without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // For an owned layout, a null tag throws before any binding is chosen.
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 95));
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal the expected string exactly. Any other tag throws
                    // IllegalArgumentException, with a message StringAppender builds from decoded
                    // text and the tag itself.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 220).equals(tag)) {
                        return new MainItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.appendTagMessage(new byte[]{}, 206, new StringBuilder(), tag));
                }
                case  2: {
                    // The panel layout gets the same exact-match check against its own expected
                    // string.
                    if (StringDecoder.decodeString(new byte[]{}, 35).equals(tag)) {
                        return new MainPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.appendTagMessage(new byte[]{}, 69, new StringBuilder(), tag));
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Only the two decoded names put into LayoutIdMap resolve to a layout id; null or any
        // other tag returns 0.
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. After that check the method returns null for
            // every layout id, owned or not.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 111));
            }
        }
        return null;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByName;
        static {
            layoutIdByName = new HashMap<>(2);
            // The values are the same two layout resources registered in layoutIds, so a name
            // resolved here leads back into getDataBinder.
            layoutIdByName.put(StringDecoder.decodeString(new byte[]{}, 126), R.layout.g6q);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 168), R.layout.xd3);
        }
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIdNames;
        static {
            brIdNames = new SparseArray<>(1);
            // Binding id 0 is the only id with a name, so convertBrIdToString returns null for
            // every other id.
            brIdNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 162));
        }
    }

}
