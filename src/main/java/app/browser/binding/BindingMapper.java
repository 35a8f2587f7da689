/*
 * Builds data-binding objects for three layouts. A layout resource id is mapped to a local index,
 * the view's tag is checked against an expected decoded tag, and the matching binding class is
 * created. Layouts this mapper does not know return null or 0 so other mappers can handle them.
 * LayoutIdMap maps tag strings back to layout ids, and BrIdMap maps binding variable ids to names.
 */
package app.browser.binding;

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

import app.binding3.WebViewBindingImpl;
import app.binding3.ConstraintLayoutBindingImpl;
import app.strings.builder.impl.StringAppender;

public class BindingMapper extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used below.
    public static final SparseIntArray layoutIdTable = new SparseIntArray(3);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as a layout it does not handle.
        layoutIdTable.put(R.layout.ew2, 1);
        layoutIdTable.put(R.layout.etw, 2);
        layoutIdTable.put(R.layout.uy5, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds the other mappers that the data-binding framework loads together with
        // this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new app.main.base.CommonDataBinderMapper());
        result.add(new app.binding.mapper.extended.ExtendedBinderMapper());
        result.add(new app.ui.binding4.BindingMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.etw gives 2 and reaches the WebView case, while any unregistered
        // id gives 0 and falls through to null.
        int localizedLayOutId = layoutIdTable.get(layoutId);
        if (localizedLayOutId > 0) {
            final Object tag = view.getTag();
            // An untagged view cannot be matched to a binding, so this throws instead of returning
            // null.
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 200));
            }
            switch (localizedLayOutId) {
                case 1: {
                    // The tag must equal the expected string exactly. Any other tag raises
                    // IllegalArgumentException with a message built from that tag.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 241).equals(tag)) {
                        return new app.binding3.FrameLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringAppender.joinDecoded(new byte[]{}, 217, new StringBuilder(), tag));
                }
                case 2: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 163).equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringAppender.joinDecoded(new byte[]{}, 254, new StringBuilder(), tag));
                }
                case 3: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 129).equals(tag)) {
                        return new ConstraintLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringAppender.concatDecoded(new byte[]{}, 22, new StringBuilder(), tag));
                }
            }
        }
        // Null here means the layout belongs to another mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null when there are no views, the layout is unknown, or the first view is
        // tagged; every other case throws.
        if (views == null || views.length == 0 || layoutIdTable.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 216));
    }

    public static class LayoutIdMap {
        /**
         * Keys are decoded tag strings and values are the same three layout ids used in
         * layoutIdTable.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(3);

        static {
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 235), R.layout.ew2);
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 90), R.layout.etw);
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 187), R.layout.uy5);
        }
    }

    public static class BrIdMap {
        /**
         * Only id 0 is registered, so SparseArray.get returns null for any other id.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 232));
        }
    }

}
