/*
 * Holds typed references to an image view and two text views from one inflated layout, so callers
 * can reach them without looking them up. The static inflate passes that layout id to the data
 * binding library, which builds the concrete subclass and hands the views to this constructor.
 */
package app.ui.databinding.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ItemBrowserBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ItemBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static ItemBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one. inflateInternal returns
        // whatever binding the registered mapper creates for this layout.
        return ViewDataBinding.<ItemBrowserBinding>inflateInternal(inflater, R.layout.o_5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
