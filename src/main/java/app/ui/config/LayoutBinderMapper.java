/*
 * Maps four layout resources to their binding classes for data binding and lists eight other
 * mappers for the framework. The static block gives each layout a type code 1 to 4 in layoutIds.
 * getDataBinder looks that code up, checks the root view's tag against the string expected for the
 * layout, and builds ConfigPageBinding, ConfigListBinding, ConfigItemBinding or AdItem2.
 * getLayoutId goes the other way, turning a tag name into a layout id through LayoutIds.idByName.
 * The overload taking a view array never builds a binding; it only checks the first view's tag.
 */
package app.ui.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import app.common.text.codec.impl.StringDecoder;
import app.common.format.codec.StringAppender;
import app.main.settings.config.binding.AdItem2;
import app.main.settings.config.binding.ConfigItemBinding;
import app.main.settings.config.binding.ConfigListBinding;
import app.main.settings.config.binding.ConfigPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the type codes below; a missing key reads as 0,
     * which every lookup treats as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(4);
    private static final int typeFour = 4;
    private static final int typeOne = 1;
    private static final int typeThree = 3;
    private static final int typeTwo = 2;

    static {
        layoutIds.put(R.layout.x3h, typeOne);
        layoutIds.put(R.layout.mmw, typeTwo);
        layoutIds.put(R.layout.fc, typeThree);
        layoutIds.put(R.layout.vi7, typeFour);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(8);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.base.core.CoreBinderMapper());
        mappers.add(new app.base.ui.UiBinderMapper());
        mappers.add(new app.base.widget.WidgetBinderMapper());
        mappers.add(new app.base.dialog.DialogBinderMapper());
        mappers.add(new app.shared.binding.SharedBinderMapper());
        mappers.add(new app.databinding.feature.FeatureBinderMapper());
        mappers.add(new app.main.tracker.TrackerBinderMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdNames.namesById.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A result of 0 means the layout is not one of the four registered here, and the method
        // returns null for it.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag ends in the RuntimeException below. A non-null tag that differs from the
            // string expected for the layout type ends in an IllegalArgumentException whose
            // message is built with the tag.
            if (tag != null) {
                if (localizedLayoutId == 1) {
                    // The comparison is written as expected.equals(tag), so the tag may be any
                    // Object. For example, type 1 with a matching tag yields a ConfigPageBinding
                    // built on this view.
                    if (StringDecoder.decode(new byte[]{}, 201).equals(tag)) {
                        return new ConfigPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.decodeWithTag(new byte[]{}, 53, new StringBuilder(), tag));
                } else if (localizedLayoutId == 2) {
                    if (StringDecoder.decode(new byte[]{}, 13).equals(tag)) {
                        return new ConfigListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.decodeAppendTag(new byte[]{}, 72, new StringBuilder(), tag));
                } else if (localizedLayoutId == 3) {
                    if (StringDecoder.decode(new byte[]{}, 145).equals(tag)) {
                        return new ConfigItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.decodeWithTag(new byte[]{}, 160, new StringBuilder(), tag));
                } else if (localizedLayoutId != 4) {
                    return null;
                } else {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 251).equals(tag)) {
                        return new AdItem2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringAppender.decodeAppendTag(new byte[]{}, 137, new StringBuilder(), tag));
                }
            } else {
                String decodeString = NativeStringDecoder.decodeString(new byte[]{}, 254);
                throw new RuntimeException(decodeString);
            }
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Returns 0 for a null tag or for a name that is not among the four registered in
        // LayoutIds.
        return (tag == null || (tmpVal = LayoutIds.idByName.get(tag)) == null) ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Short-circuit order matters: a null or empty array is rejected before views[0] is read,
        // so no index exception can occur.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            String decodeString = NativeStringDecoder.decodeString(new byte[]{}, 220);
            throw new RuntimeException(decodeString);
        }
        return null;
    }

    public static class BrIdNames {
        /**
         * Holds only id 0, so convertBrIdToString returns null for any other id.
         */
        public static final SparseArray<String> namesById = new SparseArray<>(1);

        static {
            namesById.put(0, NativeStringDecoder.decodeString(new byte[]{}, 163));
        }

        private BrIdNames() {
        }
    }

    public static class LayoutIds {
        /**
         * Capacity 4 fits the four names put below, each mapped to one of the same layout
         * resources registered in layoutIds.
         */
        public static final HashMap<String, Integer> idByName = new HashMap<>(4);

        private LayoutIds() {
        }

        static {
            idByName.put(NativeStringDecoder.decodeString(new byte[]{}, 24), Integer.valueOf((int) R.layout.x3h));
            idByName.put(StringDecoder.decode(new byte[]{}, 210), Integer.valueOf((int) R.layout.mmw));
            idByName.put(StringDecoder.decode(new byte[]{}, 159), Integer.valueOf((int) R.layout.fc));
            idByName.put(StringDecoder.decode(new byte[]{}, 244), Integer.valueOf((int) R.layout.vi7));
        }
    }
}
