/*
 * Exposes the recycler view of an inflated list layout. The two text views passed to the
 * constructor are not kept, so only the list is reachable from the binding. inflate hands that
 * layout id to the data binding library.
 */
package app.ui.databinding.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerText,
            TextView labelText, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The returned binding is the one the registered mapper creates for this layout id.
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.pex, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
