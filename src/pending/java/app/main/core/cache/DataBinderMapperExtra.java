/*
 * Turns data binding layout resource ids and the tags on inflated root views into generated
 * binding objects for six layouts, and answers the name lookups the data binding runtime makes.
 * The static layoutCodes table maps a resource id to a small case number. getDataBinder then
 * checks the root view's tag against a decoded expected string before it builds the matching
 * binder class. getLayoutId goes the other way, from a tag string to a resource id through
 * LayoutIdMap, and convertBrIdToString reads BrIdNames. collectDependencies gives the runtime
 * seven more mappers to consult for layouts not listed here.
 */
package app.main.core.cache;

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

import app.common.data.CommonBinderMapper;
import app.binding.generated.LayoutBinderMapper;
import app.lib.ui.widget.core.CoreBinderMapper;
import app.lib.ui.widget.extra.ExtraBinderMapper;
import app.lib.ui.widget.shared.SharedBinderMapper;
import app.main.core.cache.binding.ContentBinder;
import app.main.core.cache.binding.FooterBinder;
import app.main.core.cache.binding.PanelBinder;
import app.main.core.cache.binding.TiLayoutBinder;
import app.main.core.cache.binding.XppLayoutBinder;
import app.main.core.cache.binding.ZucLayoutBinder;
import app.main.core.module.ModuleBinderMapper;
import app.util.format.builder.StringAppender;
import app.util.text.codec.decoder.StringDecoder;

public class DataBinderMapperExtra extends DataBinderMapper {
    /**
     * Case numbers start at 1 so that the 0 SparseIntArray returns for an unknown resource id
     * never matches a case.
     */
    private static final int LAYOUT_ID_1 = 1;
    private static final int LAYOUT_ID_2 = 2;
    private static final int LAYOUT_ID_3 = 3;
    private static final int LAYOUT_ID_4 = 4;
    private static final int LAYOUT_ID_5 = 5;
    private static final int LAYOUT_ID_6 = 6;
    // Maps layout resource ids to the internal layout numbers used by getDataBinder.
    private static final SparseIntArray layoutCodes = new SparseIntArray(6);

    static {
        // getDataBinder's switch depends on these exact pairings, so a new layout needs an entry
        // here, a case there and a LayoutIdMap entry.
        layoutCodes.put(R.layout.t_i, LAYOUT_ID_1);
        layoutCodes.put(R.layout.xpp, LAYOUT_ID_2);
        layoutCodes.put(R.layout.zuc, LAYOUT_ID_3);
        layoutCodes.put(R.layout.mvd, LAYOUT_ID_4);
        layoutCodes.put(R.layout.wqm, LAYOUT_ID_5);
        layoutCodes.put(R.layout.xql, LAYOUT_ID_6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 7 matches the number of mappers added below, and each call builds a
        // fresh list of new instances.
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<DataBinderMapper>(7);
        dataBinderMappers.add(new DataBinderMapperImpl());
        dataBinderMappers.add(new CoreBinderMapper());
        dataBinderMappers.add(new ExtraBinderMapper());
        dataBinderMappers.add(new SharedBinderMapper());
        dataBinderMappers.add(new LayoutBinderMapper());
        dataBinderMappers.add(new CommonBinderMapper());
        dataBinderMappers.add(new ModuleBinderMapper());
        return dataBinderMappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 through 3, so an unknown id gives
        // null rather than an exception.
        String localizedId = ((BrIdNames.brIdStrings.get(localId)));
        return localizedId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unmapped layoutId comes back as 0, which skips the whole block and returns null.
        int localizedLayoutId = (layoutCodes.get(layoutId));
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is an error here, not a null result.
            if(tag == null) {
                String tagError = StringDecoder.decodeString(new byte[]{}, 247);
                throw new RuntimeException(tagError);
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ID_1: {
                    // Every case follows this pattern. The tag must equal the decoded expected
                    // string, and on a match the binder is built from the component and view.
                    // Otherwise a message is built from decoded text and the actual tag, and an
                    // IllegalArgumentException is thrown. For example, a view inflated from
                    // R.layout.t_i maps to case 1 and yields a TiLayoutBinder only when its tag
                    // matches.
                    if (StringDecoder.decodeString(new byte[]{}, 186).equals(tag)) {
                        return new TiLayoutBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecoded(new byte[]{}, 77, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
                case  LAYOUT_ID_2: {
                    if (StringDecoder.decodeString(new byte[]{}, 235).equals(tag)) {
                        return new XppLayoutBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecoded(new byte[]{}, 246, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
                case  LAYOUT_ID_3: {
                    // This case and case 6 decode their expected tag through NativeStringDecoder
                    // instead of StringDecoder.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 24).equals(tag)) {
                        return new ZucLayoutBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecodedOther(new byte[]{}, 94, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
                case  LAYOUT_ID_4: {
                    if (StringDecoder.decodeString(new byte[]{}, 234).equals(tag)) {
                        return new ContentBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecodedOther(new byte[]{}, 47, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
                case  LAYOUT_ID_5: {
                    if (StringDecoder.decodeString(new byte[]{}, 161).equals(tag)) {
                        return new PanelBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecoded(new byte[]{}, 119, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
                case  LAYOUT_ID_6: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 162).equals(tag)) {
                        return new FooterBinder(bindingComponent, view);
                    }
                    String errorTag = (StringAppender.appendDecodedOther(new byte[]{}, 169, new StringBuilder(), tag));
                    throw new IllegalArgumentException(errorTag);
                }
            }
        }
        // Reached only for layout ids missing from layoutCodes, since every known layout above
        // either returns a binder or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for tags not found in LayoutIdMap.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (LayoutIdMap.layoutIds.get(tag));
        // The null check guards the unboxing, which would otherwise throw a NullPointerException
        // for a missing key.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = (layoutCodes.get(layoutId));
        // For a known layout only the first view's tag is checked, and a missing tag throws. Every
        // other path returns null without creating a binder, whether the layout is known or not.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException((NativeStringDecoder.decodeString(new byte[]{}, 3)));
            }
        }
        return null;
    }

    public static class BrIdNames {
        /**
         * Keys 0 to 3 are the ids convertBrIdToString can resolve, and the capacity of 4 matches
         * the entries.
         */
        public static final SparseArray<String> brIdStrings = new SparseArray<String>(4);
        private BrIdNames() {
        }
        static {
            brIdStrings.put(0, (StringDecoder.decodeString(new byte[]{}, 44)));
            brIdStrings.put(1, (StringDecoder.decodeString(new byte[]{}, 186)));
            brIdStrings.put(2, (NativeStringDecoder.decodeString(new byte[]{}, 225)));
            brIdStrings.put(3, (StringDecoder.decodeString(new byte[]{}, 156)));
        }
    }
    public static class LayoutIdMap {
        /**
         * Keys are decoded tag strings and values are the same six layout resource ids as in
         * layoutCodes, read by getLayoutId. If two decoded keys were equal, the later put would
         * replace the earlier one and leave fewer than six mappings.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);
        private LayoutIdMap() {
        }
        static {
            layoutIds.put((StringDecoder.decodeString(new byte[]{}, 52)), (R.layout.t_i));
            layoutIds.put((StringDecoder.decodeString(new byte[]{}, 154)), (R.layout.xpp));
            layoutIds.put((StringDecoder.decodeString(new byte[]{}, 94)), (R.layout.zuc));
            layoutIds.put((NativeStringDecoder.decodeString(new byte[]{}, 120)), (R.layout.mvd));
            layoutIds.put((StringDecoder.decodeString(new byte[]{}, 196)), (R.layout.wqm));
            layoutIds.put((StringDecoder.decodeString(new byte[]{}, 11)), (R.layout.xql));
        }
    }
}
