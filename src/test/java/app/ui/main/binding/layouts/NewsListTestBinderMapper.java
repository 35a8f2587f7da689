/*
 * Adds a DataBinderMapper that DataBindingUtil consults before the app's own mappers, answering
 * only for a fixed set of layouts. The constructor records, for each layout, the binding
 * constructor and the root tag that names it. getDataBinder and getLayoutId answer from those two
 * maps, and every other case returns null or 0, so the lookup falls through to the next mapper.
 * install() must run before any of these layouts is inflated through DataBindingUtil.
 */
package app.ui.main.binding.layouts;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.HashMap;
import java.util.function.BiFunction;

/**
 * Test-only: joins the keyword news list's layouts (k98 and its item layouts) to DataBindingUtil
 * until the app's layout mapper lists them, by the tags the layouts carry.
 */
public final class NewsListTestBinderMapper extends DataBinderMapper {
    /**
     * Guards install(), so the mapper is added once per loaded class however many tests call it.
     */
    private static boolean installed;

    /**
     * Keyed by layout id. Each value builds the binding from the component and the inflated root
     * view.
     */
    private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> binders = new SparseArray<>();
    /**
     * Maps a root tag to its layout id, the reverse lookup used when a binding is found from a
     * view's tag.
     */
    private final HashMap<String, Integer> tags = new HashMap<>();

    private NewsListTestBinderMapper() {
        add(R.layout.k98, "NativeStringDecoder_204", K98BindingImpl::new);
        add(R.layout.item_card, "layout/item_card_0", ItemCardBindingImpl::new);
        add(R.layout.item_tile, "layout/item_tile_0", ItemTileBindingImpl::new);
        add(R.layout.sfa, "NativeStringDecoder_177", SfaBindingImpl::new);
        add(R.layout.z2, "StringDecoder_73", Z2BindingImpl::new);
        add(R.layout.fe, "StringDecoder_9", FeBindingImpl::new);
        add(R.layout.gh3, "NativeStringDecoder_151", Gh3BindingImpl::new);
        add(R.layout.k9w, "NativeStringDecoder_43", K9wBindingImpl::new);
        add(R.layout.v19, "StringDecoder_54", V19BindingImpl::new);
    }

    private void add(int layoutId, String tag, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        binders.put(layoutId, binder);
        // A repeated layout id or tag replaces the earlier entry.
        tags.put(tag, layoutId);
    }

    public static synchronized void install() throws Exception {
        if (installed) {
            return;
        }
        // DataBindingUtil keeps its mapper in a private static field, which is read by reflection.
        // The code takes that mapper to be a MergedDataBinderMapper.
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        // first in line: the app's mappers look these tags up under other hidden names
        Field mappers = MergedDataBinderMapper.class.getDeclaredField("mMappers");
        mappers.setAccessible(true);
        ((List<DataBinderMapper>) mappers.get(field.get(null))).add(0, new NewsListTestBinderMapper());
        installed = true;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = binders.get(layoutId);
        return binder == null ? null : binder.apply(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not handled here, and null passes them on.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tags.get(tag);
        // Zero marks the tag as unknown to this mapper, so the next mapper is asked.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
