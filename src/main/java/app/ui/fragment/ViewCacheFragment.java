/*
 * Fragment that memoizes findViewById results per id in a map. The map is cleared when the view
 * hierarchy is destroyed, so cached views do not outlive it.
 */
package app.ui.fragment;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.text.codec.impl.StringDecoder;
import app.fragment.loader.StatusFragment;

/**
 * View FindViewById缓存的fragment
 */
public final class ViewCacheFragment extends StatusFragment {

    public Map<Integer, View> viewCache12 = new LinkedHashMap<>();

    @Override
    public String getScreenName() {
        return StringDecoder.decode(new byte[]{}, 138);
    }

    @Override
    public View findViewById(int id) {
        Map<Integer, View> viewCache = viewCache12;
        View view = viewCache.get(id);
        // Only non-null results are cached. When getView is null or the id is absent, the method
        // returns null and the next call searches again.
        if (view == null) {
            View view2 = getView();
            view = null;
            if (view2 != null && (view = view2.findViewById(id)) != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super keeps the cache from handing out views of the destroyed hierarchy
        // once the fragment creates a new view.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache12.clear();
    }
}
