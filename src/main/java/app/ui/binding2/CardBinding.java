/*
 * Typed view holder for the item_card layout: it keeps the image, title and author views and
 * offers static inflate and bind factories that cast data binding's generic result to this class.
 * Overloads without a component pass DataBindingUtil's default one down to the deprecated versions
 * that take it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/** Binding of R.layout.item_card: the news card (app.fontscale.adapter.CardAdapter): image above its title and author. */
public abstract class CardBinding extends StaticBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView author;

    /**
     * i is handed to the superclass as its local field count; the views arrive already found.
     */
    public CardBinding(Object obj, View view, int i, ImageView image, TextView title, TextView author) {
        super(obj, view, i);
        this.image = image;
        this.title = title;
        this.author = author;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the new root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CardBinding) ViewDataBinding.bind(obj, view, R.layout.item_card);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Picks inflate(LayoutInflater, Object), so the view has no parent and stays detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_card, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent, LayoutInflater does not create layout params for the root from any
        // container.
        return (CardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_card, null, false, obj);
    }
}
