/*
 * Data binding base for layout R.layout.l2u, exposing its back ImageView, search EditText and
 * search TextView. Each static inflate and bind ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that layout. When no component is passed, they use DataBindingUtil's
 * default component, and they cast the result to this type.
 */
package app.core.feature.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

public abstract class SearchBinding extends StaticBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView searchButton;

    /**
     * Subclasses pass the three views found in the layout; i goes to the base as its local field
     * count.
     */
    public SearchBinding(Object obj, View view, int i, ImageView imageView, EditText editText, TextView textView) {
        super(obj, view, i);
        this.backButton = imageView;
        this.searchInput = editText;
        this.searchButton = textView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: true adds the inflated view to viewGroup at once, while false only
        // lets viewGroup supply layout params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBinding bind(@NonNull View view, @Nullable Object obj) {
        return (SearchBinding) ViewDataBinding.bind(obj, view, R.layout.l2u);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the deprecated two-argument bind with the default component.
     */
    public static SearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (SearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.l2u, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and attach false, the view is inflated detached and gets no layout params
        // from a parent.
        return (SearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.l2u, null, false, obj);
    }
}
