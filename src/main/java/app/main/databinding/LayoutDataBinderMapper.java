/*
 * Maps this module's layout resource ids to the ViewDataBinding subclasses that wrap them, and
 * lists the other DataBinderMapper instances to consult. A static SparseIntArray turns each
 * R.layout id into a local number from 1 to 16. getDataBinder switches on that number, checks the
 * root view's tag against an expected string, and builds the matching binding. getLayoutId goes
 * the other way through a name-keyed HashMap, and convertBrIdToString reads a SparseArray of
 * property names. All three tables are filled in static initializers on first class use, so no
 * setup call is needed before any lookup.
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
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.layouts.IconTextBinding;
import app.databinding.layouts.LayoutBinding10;
import app.databinding.layouts.LayoutBinding11;
import app.databinding.layouts.LayoutBinding12;
import app.databinding.layouts.LayoutBinding13;
import app.databinding.layouts.LayoutBinding14;
import app.databinding.layouts.LayoutBinding15;
import app.databinding.layouts.LayoutBinding16;
import app.databinding.layouts.LayoutBinding2;
import app.databinding.layouts.LayoutBinding3;
import app.databinding.layouts.LayoutBinding4;
import app.databinding.layouts.LayoutBinding6;
import app.databinding.layouts.LayoutBinding7;
import app.databinding.layouts.LayoutBinding8;
import app.databinding.layouts.LayoutBinding9;
import app.databinding.layouts.TextPanelBinding;
import app.feature.binding.main.FeatureBinderMapper;
import app.util.errors.format.MessageFormatter;
import app.util.strings.codec.impl.StringDecoder;

/**
 * Each override answers one kind of lookup for this module and returns null or 0 when the key is
 * not one of its own layouts or BR ids.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Local case numbers: each constant's value equals its suffix, and together they cover 1 to 16
     * with no gaps. They are declared out of order, but only their values matter, as switch labels
     * and as values in SPARSE_LAYOUT_IDS.
     */
    private static final int LAYOUT_ID_3 = 3;
    private static final int LAYOUT_ID_12 = 12;
    private static final int LAYOUT_ID_9 = 9;
    private static final int LAYOUT_ID_2 = 2;
    private static final int LAYOUT_ID_15 = 15;
    private static final int LAYOUT_ID_7 = 7;
    private static final int LAYOUT_ID_5 = 5;
    private static final int LAYOUT_ID_6 = 6;
    private static final int LAYOUT_ID_8 = 8;
    private static final int LAYOUT_ID_11 = 11;
    private static final int LAYOUT_ID_13 = 13;
    private static final int LAYOUT_ID_16 = 16;
    private static final int LAYOUT_ID_14 = 14;
    private static final int LAYOUT_ID_4 = 4;
    private static final int LAYOUT_ID_1 = 1;
    private static final int LAYOUT_ID_10 = 10;

    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so the local numbers start at 1 and
     * 0 means the layout is not handled here. The capacity of 16 matches the sixteen entries put
     * below.
     */
    private static final SparseIntArray SPARSE_LAYOUT_IDS = new SparseIntArray(16);
    static {
        // Each R.layout id maps to exactly one local number. For example, R.layout.nv maps to 9,
        // and case LAYOUT_ID_9 then builds LayoutBinding9.
        SPARSE_LAYOUT_IDS.put(R.layout.ibf, LAYOUT_ID_1);
        SPARSE_LAYOUT_IDS.put(R.layout.oxo, LAYOUT_ID_2);
        SPARSE_LAYOUT_IDS.put(R.layout.c5l, LAYOUT_ID_3);
        SPARSE_LAYOUT_IDS.put(R.layout.wnw, LAYOUT_ID_4);
        SPARSE_LAYOUT_IDS.put(R.layout.fem, LAYOUT_ID_5);
        SPARSE_LAYOUT_IDS.put(R.layout.ki9, LAYOUT_ID_6);
        SPARSE_LAYOUT_IDS.put(R.layout.ru5, LAYOUT_ID_7);
        SPARSE_LAYOUT_IDS.put(R.layout.pm3, LAYOUT_ID_8);
        SPARSE_LAYOUT_IDS.put(R.layout.nv, LAYOUT_ID_9);
        SPARSE_LAYOUT_IDS.put(R.layout.o1s, LAYOUT_ID_10);
        SPARSE_LAYOUT_IDS.put(R.layout.vci, LAYOUT_ID_11);
        SPARSE_LAYOUT_IDS.put(R.layout.xv6, LAYOUT_ID_12);
        SPARSE_LAYOUT_IDS.put(R.layout.fw8, LAYOUT_ID_13);
        SPARSE_LAYOUT_IDS.put(R.layout.y8c, LAYOUT_ID_14);
        SPARSE_LAYOUT_IDS.put(R.layout.ilv, LAYOUT_ID_15);
        SPARSE_LAYOUT_IDS.put(R.layout.ah2, LAYOUT_ID_16);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the table yields 0. That fails the > 0 test, skips the switch,
        // and ends in the null return at the bottom.
        int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is required before any binding is built. A view with no tag throws a
            // RuntimeException whose message comes from StringDecoder, and no constructor runs.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 80));
            }
            // Every case follows the same shape. If the tag equals the expected string, the case
            // constructs and returns that layout's binding from the component and view. Otherwise
            // it throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ID_1: {
                    // equals is called on the decoded String, so a tag that is not an equal
                    // String, including a non-String object, is a mismatch and reaches the throw
                    // below.
                    if (StringDecoder.decodeString(new byte[]{}, 27).equals(tag)) {
                        return new IconTextBinding(bindingComponent, view);
                    }
                    // The exception message is built by MessageFormatter into a new StringBuilder
                    // together with the rejected tag. Some cases use appendMessage and others
                    // appendDetail, each with its own numeric argument.
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 5, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_2: {
                    if (NativeStringDecoder.decode(new byte[]{}, 53).equals(tag)) {
                        return new LayoutBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 83, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_3: {
                    if (StringDecoder.decodeString(new byte[]{}, 140).equals(tag)) {
                        return new LayoutBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 180, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_4: {
                    if (StringDecoder.decodeString(new byte[]{}, 183).equals(tag)) {
                        return new LayoutBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 247, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_5: {
                    if (NativeStringDecoder.decode(new byte[]{}, 219).equals(tag)) {
                        // Local number 5 builds TextPanelBinding rather than a
                        // LayoutBinding-numbered class, just as number 1 builds IconTextBinding.
                        return new TextPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 109, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_6: {
                    if (NativeStringDecoder.decode(new byte[]{}, 95).equals(tag)) {
                        return new LayoutBinding6(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 75, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_7: {
                    if (NativeStringDecoder.decode(new byte[]{}, 204).equals(tag)) {
                        return new LayoutBinding7(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 193, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_8: {
                    if (StringDecoder.decodeString(new byte[]{}, 216).equals(tag)) {
                        return new LayoutBinding8(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 42, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_9: {
                    if (NativeStringDecoder.decode(new byte[]{}, 144).equals(tag)) {
                        return new LayoutBinding9(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 225, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_10: {
                    if (StringDecoder.decodeString(new byte[]{}, 101).equals(tag)) {
                        return new LayoutBinding10(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 183, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_11: {
                    if (StringDecoder.decodeString(new byte[]{}, 156).equals(tag)) {
                        return new LayoutBinding11(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 78, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_12: {
                    if (NativeStringDecoder.decode(new byte[]{}, 163).equals(tag)) {
                        return new LayoutBinding12(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 35, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_13: {
                    if (StringDecoder.decodeString(new byte[]{}, 31).equals(tag)) {
                        return new LayoutBinding13(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 155, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_14: {
                    if (StringDecoder.decodeString(new byte[]{}, 31).equals(tag)) {
                        return new LayoutBinding14(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 62, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_15: {
                    if (StringDecoder.decodeString(new byte[]{}, 147).equals(tag)) {
                        return new LayoutBinding15(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendDetail(new byte[]{}, 192, new StringBuilder(), tag));
                }
                case  LAYOUT_ID_16: {
                    if (StringDecoder.decodeString(new byte[]{}, 193).equals(tag)) {
                        return new LayoutBinding16(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.appendMessage(new byte[]{}, 191, new StringBuilder(), tag));
                }
            }
        }
        // Reached only when the layout id is not in SPARSE_LAYOUT_IDS. Each matched case either
        // returns a binding or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown name, so callers get one "no match"
        // value for both.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a name that is not present. The value is unboxed only after
        // the null check, which avoids a NullPointerException.
        Integer tmpVal = LayoutDataBinderMapper.LayoutIdLookup.LAYOUT_IDS_BY_NAME.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns early for a null or empty array, because views[0] below would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout, only the first view's tag is checked, and a null tag throws. Even
        // when a tag is present, the method still returns null, because no multi-view binding is
        // built here.
        int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 85));
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, holding nine mappers in the order they are added. The
        // initial capacity of 9 matches that count.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // DataBinderMapperImpl here is the androidx base-adapters mapper, imported explicitly. The
        // others are named by their full package paths.
        result.add(new DataBinderMapperImpl());
        result.add(new app.library.ui.binding.core.CoreBinderMapper());
        result.add(new app.library.ui.binding.common.CommonBinderMapper());
        result.add(new app.library.ui.binding.extra.ExtraBinderMapper());
        result.add(new app.main.base.BaseBinderMapper());
        result.add(new app.main.shared.SharedBinderMapper());
        result.add(new FeatureBinderMapper());
        result.add(new app.feature.binding.pages.PagesBinderMapper());
        result.add(new app.feature.binding.views.ViewsBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so any id outside 0 to 5 gives null.
        String tmpVal = BrIdLookup.BR_ID_NAMES.get(localId);
        return tmpVal;
    }

    /** Binding property names indexed by BR id. */
    public static class BrIdLookup {
        /**
         * Six entries keyed 0 to 5. Each value is filled once in the static block by StringDecoder
         * or NativeStringDecoder.
         */
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(6);

        static {
            BR_ID_NAMES.put(0, StringDecoder.decodeString(new byte[]{}, 137));
            BR_ID_NAMES.put(1, StringDecoder.decodeString(new byte[]{}, 202));
            BR_ID_NAMES.put(2, StringDecoder.decodeString(new byte[]{}, 45));
            BR_ID_NAMES.put(3, NativeStringDecoder.decode(new byte[]{}, 142));
            BR_ID_NAMES.put(4, NativeStringDecoder.decode(new byte[]{}, 18));
            BR_ID_NAMES.put(5, NativeStringDecoder.decode(new byte[]{}, 218));
        }

        /**
         * The private constructor blocks instantiation, so the table is reached only through the
         * static field.
         */
        private BrIdLookup() {}
    }

    /** Layout resource ids indexed by layout tag name. */
    public static class LayoutIdLookup {
        /**
         * Sixteen entries whose values are exactly the R.layout ids keyed in SPARSE_LAYOUT_IDS. A
         * non-zero result from getLayoutId can therefore be passed to getDataBinder and reach a
         * switch case.
         */
        public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(16);

        static {
            // Keys are filled by two different decoders. If two keys came out equal, the later put
            // would replace the earlier mapping and leave one layout unreachable by name.
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 32), R.layout.ibf);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 188), R.layout.oxo);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 153), R.layout.c5l);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 177), R.layout.wnw);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 205), R.layout.fem);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 7), R.layout.ki9);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 240), R.layout.ru5);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 86), R.layout.pm3);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 110), R.layout.nv);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 5), R.layout.o1s);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 165), R.layout.vci);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 68), R.layout.xv6);
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 245), R.layout.fw8);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 204), R.layout.y8c);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 192), R.layout.ilv);
            LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeString(new byte[]{}, 14), R.layout.ah2);
        }

        /**
         * The private constructor blocks instantiation, so LAYOUT_IDS_BY_NAME is used only as a
         * static lookup.
         */
        private LayoutIdLookup() {}
    }
}
