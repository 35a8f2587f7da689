/*
 * Maps the download module's two binding layouts to their binding classes and back. getDataBinder
 * checks the root view's tag against the layout's expected tag before it builds the binding.
 * getLayoutId turns a tag into a layout id, and convertBrIdToString names variable ids. The tag
 * strings are the ones data binding writes on a layout's root view.
 */
package app.download.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.ModuleBinderMapper;
import app.download.receiver.web.databinding.WebBindingImpl;

/**
 * Mapper of the download module: its binding layouts, the web page and the titled web page.
 */
public class DownloadBinderMapper extends ModuleBinderMapper {
    private static final String TAG_FRAGMENT_WEB_PAGE = "layout/fragment_web_page_0";
    private static final String TAG_WEB = "layout/web_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_web_page || layoutId == R.layout.web) {
            Object tag = view.getTag();
            // Both known layouts need a tagged root. Any other layout id skips this block and
            // returns null without reading the tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (layoutId == R.layout.fragment_web_page) {
                if (TAG_FRAGMENT_WEB_PAGE.equals(tag)) {
                    return new FragmentWebPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_page is invalid. Received: " + tag);
            }
            if (TAG_WEB.equals(tag)) {
                return new WebBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (TAG_FRAGMENT_WEB_PAGE.equals(tag)) {
            return R.layout.fragment_web_page;
        }
        // An unknown or null tag yields 0.
        return TAG_WEB.equals(tag) ? R.layout.web : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 return null from SparseArray.get.
        return BrIdNames.names.get(localId);
    }

    private static class BrIdNames {
        static final SparseArray<String> names = new SparseArray<String>(2);

        static {
            names.put(0, "_all");
            names.put(1, "viewModel");
        }
    }
}
