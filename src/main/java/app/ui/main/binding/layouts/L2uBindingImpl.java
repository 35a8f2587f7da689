/*
 * Binds the search bar layout R.layout.l2u to SearchBinding. A single mapBindings pass finds a
 * back icon, a text input and a search button by id, and the private constructor passes them,
 * cast, to the parent. The root is then tagged with this binding, and a first rebind is queued.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.core.feature.main.databinding.SearchBinding;

/**
 * Concrete binding for R.layout.l2u with no variables.
 */
public class L2uBindingImpl extends SearchBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.search_button, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public L2uBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus the back, input and button views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private L2uBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The input is cast to EditText, so the search_input view in the layout must be one, or
        // the cast fails when the binding is built.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
