/*
 * Creates the binding object for five layout resources after checking each view's tag. layoutCodes
 * turns a resource id into a code from 1 to 5. getDataBinder switches on that code and compares
 * the view tag with the string expected for it, then builds the matching binding class or throws.
 * getLayoutId does the reverse, turning a tag string into the same five resource ids through
 * LayoutIdTable. convertBrIdToString names ids 0 to 5 through BrIdStrings, and collectDependencies
 * lists eleven further mappers.
 */
package app.ui.databinding.layoutsub;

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

import app.base.databinding.BindingMapper;
import app.feature.common.CommonBinderMapper;
import app.feature.extension.ExtensionBinderMapper;
import app.feature.layout.LayoutDataBinderMapper;
import app.sdk.binding.ads.AdInitListener;
import app.sdk.binding.detail.DetailBinderMapper;
import app.sdk.binding.extra.DataBinderMapperExtra;
import app.ui.databinding.layoutsub.binding.AdItem2;
import app.ui.databinding.layoutsub.binding.AdReporter;
import app.ui.databinding.layoutsub.binding.AdStatsReporter;
import app.ui.databinding.layoutsub.binding.Logger4;
import app.ui.databinding.layoutsub.binding.PlaceholderStubC;
import app.util.format.builder.StringAppender;
import app.util.strings.internal.decode.StringDecoder;
import app.widgets.core.databinding.chart.ChartBinderMapper;
import app.widgets.core.databinding.data.AppDataBinderMapper;
import app.widgets.core.databinding.filter.FilteredBindingMapper;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Each code has exactly one case in getDataBinder, so adding a layout needs a constant, a
     * layoutCodes entry, a switch case and a LayoutIdTable entry.
     */
    private static final int LAYOUT_CODE_3 = 3;
    private static final int LAYOUT_CODE_4 = 4;
    private static final int LAYOUT_CODE_5 = 5;
    private static final int LAYOUT_CODE_1 = 1;
    private static final int LAYOUT_CODE_2 = 2;
    // Maps layout resource ids to the internal layout codes used by getDataBinder
    private static final SparseIntArray layoutCodes =
            new SparseIntArray(
                    5);

    static {
        // The five puts use distinct codes; reusing a resource id would overwrite its earlier
        // code.
        layoutCodes.put(R.layout.zh6, LAYOUT_CODE_1);
        layoutCodes.put(R.layout.q8p, LAYOUT_CODE_2);
        layoutCodes.put(R.layout.ebz, LAYOUT_CODE_3);
        layoutCodes.put(R.layout.m50, LAYOUT_CODE_4);
        layoutCodes.put(R.layout.zkp, LAYOUT_CODE_5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is returned on each call, with capacity sized to the eleven adds below.
        List<DataBinderMapper> arr = new ArrayList<>(11);
        arr.add(new DataBinderMapperImpl());
        arr.add(new BindingMapper());
        arr.add(new ChartBinderMapper());
        arr.add(new FilteredBindingMapper());
        arr.add(new AppDataBinderMapper());
        arr.add(new LayoutDataBinderMapper());
        arr.add(new CommonBinderMapper());
        arr.add(new ExtensionBinderMapper());
        arr.add(new DataBinderMapperExtra());
        arr.add(new DetailBinderMapper());
        arr.add(new AdInitListener());

        return arr;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {


        // A resource id not in the table gives 0, which skips the switch and returns null.
        int localizedLayoutCode = layoutCodes.get(localizedLayoutId);
        if (localizedLayoutCode > 0) {
            // A missing tag is rejected before the switch, so each case can compare against a
            // non-null tag.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(
                        NativeStringDecoder.decodeString(new byte[]{}, 142));
            }
            // Every positive code stored is 1 to 5, and each case returns or throws, so no code
            // falls out of the switch. For example, a view from R.layout.ebz gives code 3; a tag
            // equal to the expected string yields a Logger4, and any other tag throws.
            switch (localizedLayoutCode) {
                case LAYOUT_CODE_1:
                    // The expected string is the receiver of equals, so a tag that is not a String
                    // compares false and leads to the exception.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 174).equals(tag)) {
                        return new PlaceholderStubC(component, view);
                    }
                    // The exception message is built from the rejected tag so the mismatch can be
                    // seen.
                    throw new IllegalArgumentException(
                            StringAppender.buildMessage(new byte[]{}, 219,
                            new StringBuilder(), tag));
                case LAYOUT_CODE_2:
                    if (NativeStringDecoder.decodeString(new byte[]{}, 41).equals(tag)) {
                        return new AdStatsReporter(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringAppender.buildMessage(new byte[]{}, 188,
                            new StringBuilder(), tag));
                case LAYOUT_CODE_3:
                    if (StringDecoder.decode(new byte[]{}, 226).equals(tag)) {
                        return new Logger4(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringAppender.buildMessage(new byte[]{}, 201,
                            new StringBuilder(), tag));
                case LAYOUT_CODE_4:
                    if (StringDecoder.decode(new byte[]{}, 138).equals(tag)) {
                        return new AdItem2(component, view);
                    }
                    // This case builds its message with formatMessage, while the other four cases
                    // use buildMessage.
                    throw new IllegalArgumentException(
                            StringAppender.formatMessage(
                            new byte[]{}, 171,
                            new StringBuilder(), tag));
                case LAYOUT_CODE_5:
                    if (StringDecoder.decode(new byte[]{}, 198).equals(tag)) {
                        return new AdReporter(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringAppender.buildMessage(new byte[]{}, 241,
                            new StringBuilder(), tag));
            }
        }
        // This is reached only for layouts this mapper does not know.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int localizedLayoutId) {


        // The checks short-circuit, so view[0] is read only for a non-empty array and a known
        // layout.
        if (view == null || view.length == 0 || layoutCodes.get(localizedLayoutId) <= 0) {
            return null;
        }

        // Only the first view's tag is checked.
        final Object tag = view[0].getTag();
        if (tag == null) {
            throw new RuntimeException(
                    NativeStringDecoder.decodeString(new byte[]{}, 88));
        }

        // A known layout whose first view is tagged still yields null here.
        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdTable.layoutIds.get(tag);
        // Auto-unboxing happens only after the null check, so an unknown tag returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 to 5 return null.
        String tmpVal = BrIdStrings.brNames.get(localId);
        return tmpVal;
    }

    public static class BrIdStrings {
        /**
         * Names are stored once when the nested class is first initialised.
         */
        public static final SparseArray<String> brNames =
                new SparseArray<>(6);

        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 246));
            brNames.put(1, NativeStringDecoder.decodeString(new byte[]{}, 118));
            brNames.put(2, StringDecoder.decode(new byte[]{}, 116));
            brNames.put(3, StringDecoder.decode(new byte[]{}, 164));
            brNames.put(4, NativeStringDecoder.decodeString(new byte[]{}, 197));
            brNames.put(5, NativeStringDecoder.decodeString(new byte[]{}, 76));
        }

        private BrIdStrings() {}
    }

    public static class LayoutIdTable {
        /**
         * The values are the same five resource ids held in layoutCodes, so a tag found here leads
         * back to a positive code in getDataBinder.
         */
        public static final HashMap<String, Integer> layoutIds =
                new HashMap<>(5);

        static {
            // HashMap.put replaces an existing value, so if two keys were equal only the later
            // layout would be kept.
            layoutIds.put(
                    NativeStringDecoder.decodeString(new byte[]{}, 42),
                    R.layout.zh6);
            layoutIds.put(
                    StringDecoder.decode(new byte[]{}, 75),
                    R.layout.q8p);
            layoutIds.put(
                    StringDecoder.decode(new byte[]{}, 21),
                    R.layout.ebz);
            layoutIds.put(
                    NativeStringDecoder.decodeString(new byte[]{}, 101),
                    R.layout.m50);
            layoutIds.put(
                    StringDecoder.decode(new byte[]{}, 54),
                    R.layout.zkp);
        }

        private LayoutIdTable() {}
    }
}
