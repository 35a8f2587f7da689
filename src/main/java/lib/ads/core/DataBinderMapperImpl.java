/*
 * Maps the one data-bound layout, m_c, to its binding. A layout id is turned into a local number
 * through the lookup table, the root view's tag is checked, and a SplashBindingImpl is built over
 * the view; getLayoutId turns that tag back into the layout id.
 */
package lib.ads.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import lib.ads.core.databinding.SplashBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MC = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_c, LAYOUT_MC);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for ids not in the table, so any other layout falls through
        // to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_MC) {
                // Only the root tag layout/m_c_0 is accepted; a different tag throws instead of
                // binding views from another layout.
                if ("layout/m_c_0".equals(tag)) {
                    return new SplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for m_c is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/m_c_0".equals(tag) ? R.layout.m_c : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
