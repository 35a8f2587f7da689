/*
 * Resolves this module's data binding layouts to their generated binding classes. layoutCodes
 * turns an R.layout id into a local code from 1 to 3. getDataBinder(View) then checks the root
 * view's tag against the tag expected for that layout and builds the matching binding. LayoutIds
 * gives the reverse lookup from tag to layout id, and BrIds maps binding ids 0 to 5 to names.
 * collectDependencies lists the mappers of other modules, so layouts this class does not know can
 * be resolved there.
 */
package app.feature.track.binding;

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

import app.codec.format.core.MessageFormatter;
import app.codec.text.core.decode.TextDecoder;
import app.feature.track.binding.impl.TrackBinderImpl1;
import app.feature.track.binding.impl.TrackBinderImpl2;
import app.databinding.layouts.FragmentStatusBindingImpl;

public class TrackBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_P78 = 1;
    private static final int LAYOUT_H_9 = 2;
    private static final int LAYOUT_FRAGMENTSTATUS = 3;
    /**
     * Keys are R.layout ids and values are the local codes. SparseIntArray.get returns 0 for an id
     * that was never put, and both binder methods treat 0 as a layout that is not in this module.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(3);

    static {
        // Codes 1 and 2 are written as literals and must stay equal to LAYOUT_P78 and LAYOUT_H_9,
        // or the switch in getDataBinder will not reach their cases.
        layoutCodes.put(R.layout.p78, 1);
        layoutCodes.put(R.layout.h_9, 2);
        layoutCodes.put(R.layout.fragment_status, LAYOUT_FRAGMENTSTATUS);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 35 equals the number of mappers added below, starting with the base
        // adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(35);
        result.add(new DataBinderMapperImpl());
        result.add(new app.base.core.BinderMapper());
        result.add(new app.base.ui.BinderMapper());
        result.add(new app.base.view.BinderMapper());
        result.add(new app.base.page.core.binding.BinderMapper());
        result.add(new app.base.panel.core.BinderMapper());
        result.add(new app.base.panel.ui.BinderMapper());
        result.add(new app.base.screen.BinderMapper());
        result.add(new app.base.part.BinderMapper());
        result.add(new app.base.section.BinderMapper());
        result.add(new app.base.support.BinderMapper());
        result.add(new app.base.shared.BinderMapper());
        result.add(new app.component.core.BinderMapper());
        result.add(new app.component.ui.BinderMapper());
        result.add(new app.extension.core.BinderMapper());
        result.add(new app.plugin.core.data.BinderMapper());
        result.add(new app.plugin.core.ui.BinderMapper());
        result.add(new app.addon.core.BinderMapper());
        result.add(new app.common.lib.ui.core.BinderMapper());
        result.add(new app.common.lib.ui.support.BinderMapper());
        result.add(new app.common.lib.ui.view.BinderMapper());
        result.add(new app.kit.ui.core.BinderMapper());
        result.add(new app.kit.ui.view.BinderMapper());
        result.add(new app.feature.core.ui.BinderMapper());
        result.add(new app.feature.page.BinderMapper());
        result.add(new app.feature.panel.BinderMapper());
        result.add(new app.feature.screen.core.BinderMapper());
        result.add(new app.feature.part.BinderMapper());
        result.add(new app.feature.section.BinderMapper());
        result.add(new app.feature.view.core.BinderMapper());
        result.add(new app.feature.shared.BinderMapper());
        result.add(new app.module.core.BinderMapper());
        result.add(new app.module.ui.core.BinderMapper());
        result.add(new app.module.ui.page.BinderMapper());
        result.add(new app.module.ui.view.BinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id outside 0 to 5, since SparseArray.get gives null for absent
        // keys.
        return BrIds.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null when there are no views, the layout has no local code, or the first view
        // already has a tag. For a known layout whose first view has no tag, it throws a
        // RuntimeException.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 207));
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from LayoutIds both give 0, meaning no layout. For example,
        // "layout/fragment_status_0" returns R.layout.fragment_status.
        if (tag != null) {
            Integer layoutId = LayoutIds.layoutIdMap.get(tag);
            return layoutId != null ? layoutId : 0;
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Holds the local layout code; an unknown id gives 0, which skips straight to the null
        // return.
        int localizationType = layoutCodes.get(layoutId);
        if (localizationType > 0) {
            Object tag = view.getTag();
            // The tag selects the binding, so a root view without one fails here with a
            // RuntimeException rather than returning null.
            if (tag == null) {
                String text = TextDecoder.decode(new byte[]{}, 238);
                throw new RuntimeException(text);
            }
            switch (localizationType) {
                case LAYOUT_FRAGMENTSTATUS:
                    // Example: R.layout.fragment_status gives code 3, and a root tag of
                    // "layout/fragment_status_0" builds FragmentStatusBindingImpl. Any other tag
                    // throws an IllegalArgumentException naming the tag received.
                    if ("layout/fragment_status_0".equals(tag)) {
                        return new FragmentStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
                case LAYOUT_H_9:
                    // The expected tag comes from NativeStringDecoder. On a mismatch, the
                    // exception message is built by MessageFormatter, which is given the received
                    // tag and a fresh StringBuilder.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 22).equals(tag)) {
                        return new TrackBinderImpl2(component, view);
                    }
                    StringBuilder sb2 = new StringBuilder();
                    String text = MessageFormatter.appendDecoded(new byte[]{}, 128, sb2, tag);
                    throw new IllegalArgumentException(text);
                case LAYOUT_P78:
                    // Same check as the h_9 case, with its own decoded tag and message, building
                    // TrackBinderImpl1.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 150).equals(tag)) {
                        return new TrackBinderImpl1(component, view);
                    }
                    StringBuilder sb = new StringBuilder();
                    String text2 = MessageFormatter.appendDecoded(new byte[]{}, 148, sb, tag);
                    throw new IllegalArgumentException(text2);
            }
        }
        return null;
    }


    /**
     * Table from binding ids 0 to 5 to their names, filled once when the class is first loaded.
     */
    public static class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<>(6);

        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 97));
            brNames.put(1, TextDecoder.decode(new byte[]{}, 3));
            brNames.put(2, TextDecoder.decode(new byte[]{}, 25));
            brNames.put(3, NativeStringDecoder.decodeString(new byte[]{}, 176));
            brNames.put(4, TextDecoder.decode(new byte[]{}, 241));
            brNames.put(5, TextDecoder.decode(new byte[]{}, 168));
        }

        private BrIds() {
        }
    }

    /**
     * Maps each root view tag to its R.layout id for getLayoutId, covering the same three layouts
     * as layoutCodes.
     */
    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(3);

        static {
            layoutIdMap.put(NativeStringDecoder.decodeString(new byte[]{}, 105), R.layout.p78);
            layoutIdMap.put(NativeStringDecoder.decodeString(new byte[]{}, 33), R.layout.h_9);
            layoutIdMap.put("layout/fragment_status_0", R.layout.fragment_status);
        }

        private LayoutIds() {
        }
    }
}
