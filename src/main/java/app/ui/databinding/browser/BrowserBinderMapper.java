/*
 * Turns a layout resource id and an inflated view into the matching binding implementation for six
 * layouts, and turns a root tag back into its layout id. getDataBinder first maps the resource id
 * to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks that the view's tag
 * names the same layout before constructing the binding. getLayoutId does the reverse lookup
 * through a lazily loaded holder class. Layouts missing from the tables yield null or 0.
 */
package app.ui.databinding.browser;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cache.binding.AssetPickerBindingImpl;
import app.core.main.databinding.AdItemImpl;
import app.databinding.base.ModuleBinderMapper;
import app.databinding.layouts.Logger5Impl;
import app.ui.browser.binding.BrowserBindingImpl;

import com.yzs.dorsalin.R;

import java.util.HashMap;

/**
 * Mapper of the browser menu's layouts (R.layout.pex, the list of app.ui.menu2.BrowserFragment,
 * and R.layout.o_5, its rows), of the menu page's rows (R.layout.menu_row, app.ui.menu.MenuFragment) and
 * the debug panels' list page (R.layout.asset_picker), the full-screen content dialog
 * (R.layout.content_dialog) and of the native ad view's R.layout.f9p, in the generated form.
 */
public class BrowserBinderMapper extends ModuleBinderMapper {
    private static final int LAYOUT_PEX = 1;

    private static final int LAYOUT_O5 = 2;

    private static final int LAYOUT_F9P = 3;

    private static final int LAYOUT_MENUROW = 4;

    private static final int LAYOUT_ASSETPICKER = 5;

    private static final int LAYOUT_CONTENTDIALOG = 6;

    /**
     * Keys are R.layout ids and values the LAYOUT_ constants; SparseIntArray.get returns 0 for a
     * missing key, which is why the constants start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pex, LAYOUT_PEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_5, LAYOUT_O5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f9p, LAYOUT_F9P);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_row, LAYOUT_MENUROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asset_picker, LAYOUT_ASSETPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_dialog, LAYOUT_CONTENTDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not one of the six, so the method falls through and returns
        // null instead of throwing.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view inflated from one of these layouts carries the tag stamped on the layout's
            // root; without a tag the view cannot be matched to a layout variant.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_PEX: {
                    if ("layout/pex_0".equals(tag)) {
                        return new ListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pex is invalid. Received: " + tag);
                }
                case LAYOUT_O5: {
                    // The tag must name the same layout as layoutId: for example, layoutId
                    // R.layout.o_5 with tag "layout/pex_0" throws IllegalArgumentException instead
                    // of building the wrong binding.
                    if ("layout/o_5_0".equals(tag)) {
                        return new ItemBrowserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for o_5 is invalid. Received: " + tag);
                }
                case LAYOUT_F9P: {
                    if ("layout/f9p_0".equals(tag)) {
                        return new BrowserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for f9p is invalid. Received: " + tag);
                }
                case LAYOUT_MENUROW: {
                    if ("layout/menu_row_0".equals(tag)) {
                        return new Logger5Impl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_row is invalid. Received: " + tag);
                }
                case LAYOUT_ASSETPICKER: {
                    if ("layout/asset_picker_0".equals(tag)) {
                        return new AssetPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for asset_picker is invalid. Received: " + tag);
                }
                case LAYOUT_CONTENTDIALOG: {
                    if ("layout/content_dialog_0".equals(tag)) {
                        return new AdItemImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array of root views gives null at once.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout it only checks that the first view has a tag, then returns null like
        // an unknown layout; no binding is built from a view array here.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/menu_row_0" gives R.layout.menu_row, while an unknown tag gets null
        // from the map and so returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Kept in a nested class so that sKeys is filled only when getLayoutId first touches it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/pex_0", R.layout.pex);
            sKeys.put("layout/o_5_0", R.layout.o_5);
            sKeys.put("layout/f9p_0", R.layout.f9p);
            sKeys.put("layout/menu_row_0", R.layout.menu_row);
            sKeys.put("layout/asset_picker_0", R.layout.asset_picker);
            sKeys.put("layout/content_dialog_0", R.layout.content_dialog);
        }
    }
}
