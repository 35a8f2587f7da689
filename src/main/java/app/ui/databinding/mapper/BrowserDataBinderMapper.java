/*
 * Resolves four layout resource ids to their generated binding classes and names the other mappers
 * the library also consults. getDataBinder first turns a resource id into a local index through
 * layoutIds. It then compares the root view's tag with the expected string before constructing the
 * binding, so a mismatch throws instead of producing the wrong binding. getLayoutId runs the
 * reverse path, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads the single entry of InnerBrLookup.
 */
package app.ui.databinding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import app.shared.binding.SharedBindingMapper;
import app.binding.mapper.base.LayoutBinderMapper;
import app.ui.common.CommonDataBinderMapper;
import app.ui.core.BindingMapper;
import app.binding.mapper.extended.ExtendedBinderMapper;
import app.ui.main.binding.mapper.databinding.GalleryBindingImpl;
import app.ui.main.binding.mapper.databinding.PlaylistBindingImpl;
import app.ui.main.binding.mapper.databinding.SettingsBindingImpl;
import app.ui.main.binding.mapper.databinding.ViewerBindingImpl;
import app.util.format.text.StringAppender;
import app.util.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowserDataBinderMapper extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * "not handled here".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The library also consults these mappers, so layouts from other modules resolve as well.
        // The capacity of 6 matches the six mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new DataBinderMapperImpl());
        result.add(new CommonDataBinderMapper());
        result.add(new BindingMapper());
        result.add(new LayoutBinderMapper());
        result.add(new ExtendedBinderMapper());
        result.add(new SharedBindingMapper());
        return result;
    }

    static {
        layoutIds.put(R.layout.d0h, 1);
        layoutIds.put(R.layout.nnj, 2);
        layoutIds.put(R.layout.uel, 3);
        layoutIds.put(R.layout.k0r, 4);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only key 0 is registered; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // For example, R.layout.nnj gives 2 and leads to GalleryBindingImpl. An unknown id gives
        // 0, which skips straight to returning null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag cannot be checked against the expected string, so a
            // RuntimeException is thrown before any binding is built.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 241));
            }
            switch (localizedLayoutId) {
            case  1: {
                // Each case compares the tag with equals. On a mismatch, it throws
                // IllegalArgumentException with a message that includes the actual tag.
                if (StringDecoder.decode(new byte[]{}, 131).equals(tag)) {
                    return new PlaylistBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringAppender.buildTagMessage(new byte[]{}, 171, new StringBuilder(), tag));
            }
            case  2: {
                if (StringDecoder.decode(new byte[]{}, 128).equals(tag)) {
                    return new GalleryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringAppender.composeTagMessage(new byte[]{}, 133, new StringBuilder(), tag));
            }
            case  3: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 157).equals(tag)) {
                    return new SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringAppender.composeTagMessage(new byte[]{}, 123, new StringBuilder(), tag));
            }
            case  4: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 190).equals(tag)) {
                    return new ViewerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringAppender.buildTagMessage(new byte[]{}, 64, new StringBuilder(), tag));
            }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without a lookup. Unknown tags also give 0, because the map returns
        // null for them.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // For the multi-view overload, empty or null input gives null. For a known layout, it only
        // checks that the first view has a tag, and it returns null in every case that does not
        // throw.
        if(views == null || views.length == 0) {
            return null ;
        }
        if (layoutIds.get(layoutId) > 0) {
            Object tag = views[0].getTag();
                    if(tag == null)
                    {
                        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 202));
                    }
                }
        return null;
    }

    public static class InnerLayoutIdLookup {
        /**
         * Holds the same four layouts as layoutIds, keyed by tag string instead of by resource id.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put(StringDecoder.decode(new byte[]{}, 58), R.layout.d0h);
            sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 203), R.layout.nnj);
            sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 61), R.layout.uel);
            sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 248), R.layout.k0r);
        }
    }
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, NativeStringDecoder.decodeString(new byte[]{}, 84));
        }
    }
}
