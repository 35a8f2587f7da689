/*
 * Declares the four views of layout xd3 as fields, and creates bindings either by inflating that
 * layout or by binding a view already inflated from it, both through the default data binding
 * component.
 */
package app.main.binding.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.xd3: promotion text, list, ad container and embedded fragment container.
 */
public abstract class PrivacyFragmentBinding extends StaticBinding {
    @NonNull
    public final TextView promotionContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Called by the concrete subclass with the views it found in the layout; each field then stays
     * fixed for the binding's life.
     */
    public PrivacyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView promotionContainer, RecyclerView recyclerView, FrameLayout adContainer, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionContainer = promotionContainer;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates xd3 and builds the binding for it; with attachToRoot true, the
        // layout is added to root.
        return ViewDataBinding.<PrivacyFragmentBinding>inflateInternal(inflater, R.layout.xd3, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyFragmentBinding bind(@NonNull View view) {
        // The view must be the root of an xd3 layout; the result is cast to this type.
        return (PrivacyFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.xd3);
    }
}
