/*
 * Resolves Android data-binding layouts for this module. Given a layout resource id and its
 * inflated root view, it picks one of twelve binding classes, but only after checking the root
 * view's tag against the string expected for that layout. layoutTypesById turns a resource id into
 * a small type number, and that number drives the switch in getDataBinder. LayoutIds and BrIds
 * supply the reverse lookups, from layout name to resource id and from binding id to name.
 * collectDependencies lists the further mappers handed back to the data-binding runtime. All
 * tables are filled in static initializers and then read by the lookup methods.
 */
package app.binding.generated;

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

import app.ui.binding3.BrowserBinding;
import app.ui.binding3.DetailBinding;
import app.ui.binding3.FooterBinding;
import app.ui.binding3.HomeBinding;
import app.ui.binding3.ImageGridBinding;
import app.ui.binding3.ImagePanelBinding;
import app.ui.binding3.ListBinding;
import app.ui.binding3.LottieToolbarBinding;
import app.ui.binding3.SettingsBinding;
import app.ui.binding3.TabBinding;
import app.ui.binding3.ToolbarBinding;
import app.ui.binding3.ToolbarPanelBinding;
import app.binding.tracker.AppDataBinderMapper;
import app.deeplink.ui.binding.DeeplinkBinderMapper;
import app.modules.shared.databinding.chart.ChartBinderMapper;
import app.modules.shared.databinding.common.CommonBinderMapper;
import app.modules.shared.databinding.core.BindingMapper;
import app.text.append.util.StringAppender;
import app.text.decode.core.impl.StringDecoder;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Type numbers for each layout, in the same order as the values stored in layoutTypesById;
     * getDataBinder matches those values as literals in its cases.
     */
    private static final int LAYOUT_HOME = 1;
    private static final int LAYOUT_DETAIL = 2;
    private static final int LAYOUT_LIST = 3;
    private static final int LAYOUT_IMAGE_PANEL = 4;
    private static final int LAYOUT_FOOTER = 5;
    private static final int LAYOUT_LOTTIE_TOOLBAR = 6;
    private static final int LAYOUT_SETTINGS = 7;
    private static final int LAYOUT_BROWSER = 8;
    private static final int LAYOUT_TAB = 9;
    private static final int LAYOUT_IMAGE_GRID = 10;
    private static final int LAYOUT_TOOLBAR_PANEL = 11;
    private static final int LAYOUT_TOOLBAR = 12;
    // Maps each layout resource id to its binding type
    private static final SparseIntArray layoutTypesById = new SparseIntArray(12);

    static {
        // Each layout id maps to a type from 1 to 12. Zero stays free because SparseIntArray.get
        // returns 0 for a missing key, and getDataBinder reads 0 as a layout not handled here.
        layoutTypesById.put(R.layout.u34, 1);
        layoutTypesById.put(R.layout.s06, 2);
        layoutTypesById.put(R.layout.h_8, 3);
        layoutTypesById.put(R.layout.iac, 4);
        layoutTypesById.put(R.layout.mic, 5);
        layoutTypesById.put(R.layout.xjc, 6);
        layoutTypesById.put(R.layout.yjx, 7);
        layoutTypesById.put(R.layout.nrz, 8);
        layoutTypesById.put(R.layout.zh6, 9);
        layoutTypesById.put(R.layout.gk9, 10);
        layoutTypesById.put(R.layout.v1y, 11);
        layoutTypesById.put(R.layout.awv, 12);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on every call holding six mappers, the base-adapter mapper first and
        // then the module mappers; the capacity of 6 matches the number of adds.
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(6);
        list.add(new DataBinderMapperImpl());
        list.add(new ChartBinderMapper());
        list.add(new BindingMapper());
        list.add(new CommonBinderMapper());
        list.add(new AppDataBinderMapper());
        list.add(new DeeplinkBinderMapper());
        return list;
    }

    @Override
    public String convertBrIdToString(final int id) {
        // Only ids 0 and 1 are filled in BrIds; SparseArray.get returns null for any other id.
        return BrIds.brNamesById.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // An id missing from the table gives 0, so the type check fails and the method skips to
        // the final return null.
        final int layoutType = LayoutBinderMapper.layoutTypesById.get(layoutId);
        if (layoutType > 0) {
            // A root view with no tag cannot be matched to any layout, so the call fails with a
            // RuntimeException before any case is tried.
            final Object tag = view.getTag();
            if (tag == null) {
                final String message = StringDecoder.decode(new byte[0], 80);
                throw new RuntimeException(message);
            }
            // Each case compares the tag with the decoded string expected for that layout. On a
            // mismatch it throws IllegalArgumentException, whose message StringAppender builds
            // from decoded text plus the actual tag. On a match it constructs the binding for the
            // view. For example, an id stored with type 12 reaches the first case and, with a
            // matching tag, returns a ToolbarBinding.
            switch (layoutType) {
                // A type outside 1 to 12 yields null.
                default: {
                    return null;
                }
                case 12: {
                    // equals is called on the decoded string with the tag as its argument. A tag
                    // of another type, or with different text, therefore fails the check rather
                    // than throwing from equals.
                    if (!NativeStringDecoder.decodeString(new byte[0], 19).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 47, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new ToolbarBinding(component, view);
                }
                case 11: {
                    if (!StringDecoder.decode(new byte[0], 54).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 186, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new ToolbarPanelBinding(component, view);
                }
                case 10: {
                    if (!StringDecoder.decode(new byte[0], 220).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 224, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new ImageGridBinding(component, view);
                }
                case 9: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 58).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 71, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new TabBinding(component, view);
                }
                case 8: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 47).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        // This case builds its message with appendDecoded instead of
                        // appendDecodedWithTag; both calls receive the same fresh builder and the
                        // actual tag.
                        final String message = StringAppender.appendDecoded(new byte[0], 170, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new BrowserBinding(component, view);
                }
                case 7: {
                    if (!StringDecoder.decode(new byte[0], 213).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 148, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new SettingsBinding(component, view);
                }
                case 6: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 100).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecoded(new byte[0], 16, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new LottieToolbarBinding(component, view);
                }
                case 5: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 95).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecoded(new byte[0], 131, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new FooterBinding(component, view);
                }
                case 4: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 233).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 95, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new ImagePanelBinding(component, view);
                }
                case 3: {
                    if (!StringDecoder.decode(new byte[0], 105).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecoded(new byte[0], 122, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new ListBinding(component, view);
                }
                case 2: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 184).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecodedWithTag(new byte[0], 211, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new DetailBinding(component, view);
                }
                case 1: {
                    if (!NativeStringDecoder.decodeString(new byte[0], 189).equals(tag)) {
                        final StringBuilder sb = new StringBuilder();
                        final String message = StringAppender.appendDecoded(new byte[0], 25, sb, tag);
                        throw new IllegalArgumentException(message);
                    }
                    return new HomeBinding(component, view);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(final String s) {
        // Returns 0 when the name is null or missing from LayoutIds, so callers read 0 as not
        // found. A known name returns its resource id; for example, the name stored for
        // R.layout.awv gives that id, which getDataBinder then maps to type 12.
        int result = 0;
        if (s == null) {
            return result;
        }
        // HashMap.get returns null for an unknown name, so the result is kept boxed until checked.
        final Integer layoutId = LayoutIds.layoutIdsByName.get(s);
        if (layoutId != null) {
            // The Integer is unboxed only after the null check, which avoids a
            // NullPointerException for unknown names.
            result = layoutId;
        }
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // For multi-root layouts this mapper never returns a binding. It throws only when the
        // layout is known and the first view has no tag. A null or empty array, an unknown id, or
        // a tagged first view all end in null.
        if (views != null && views.length != 0) {
            // Only the first view's tag is inspected; the tags of later views in the array are
            // never read.
            if (LayoutBinderMapper.layoutTypesById.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[0], 11));
            }
        }
        return null;
    }

    /**
     * Holder for binding-variable names keyed by numeric id, read by convertBrIdToString. Its
     * static block fills exactly two entries, ids 0 and 1, each with a decoded name.
     */
    public static class BrIds
    {
        /**
         * Capacity 2 matches the two puts in the static block.
         */
        public static final SparseArray<String> brNamesById = new SparseArray<>(2);

        static {
            BrIds.brNamesById.put(0, NativeStringDecoder.decodeString(new byte[0], 59));
            BrIds.brNamesById.put(1, NativeStringDecoder.decodeString(new byte[0], 111));
        }

        /**
         * A private constructor keeps the holder from being instantiated, so only its static table
         * is reached.
         */
        private BrIds() {
        }
    }

    /**
     * Maps a decoded layout name to its resource id for getLayoutId, covering the same twelve
     * layouts that layoutTypesById keys. An id found here can then be passed to getDataBinder.
     */
    public static class LayoutIds
    {
        public static final HashMap<String, Integer> layoutIdsByName;

        static {
            // Capacity 12 matches the twelve puts below. If two names decoded to equal text,
            // HashMap would keep only the later mapping.
            layoutIdsByName = new HashMap<String, Integer>(12);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 113), R.layout.u34);
            LayoutIds.layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[0], 183), R.layout.s06);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 48), R.layout.h_8);
            LayoutIds.layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[0], 113), R.layout.iac);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 179), R.layout.mic);
            LayoutIds.layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[0], 190), R.layout.xjc);
            LayoutIds.layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[0], 99), R.layout.yjx);
            LayoutIds.layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[0], 55), R.layout.nrz);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 43), R.layout.zh6);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 166), R.layout.gk9);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 12), R.layout.v1y);
            LayoutIds.layoutIdsByName.put(StringDecoder.decode(new byte[0], 63), R.layout.awv);
        }

        /**
         * A private constructor keeps this holder from being instantiated as well; callers reach
         * it only through its static map.
         */
        private LayoutIds() {
        }
    }
}
