/*
 * Gives typed access to the title, author and image views of R.layout.item_tile and creates a
 * binding either by inflating that layout or by binding a view already inflated from it. The
 * shorter inflate and bind overloads fill in DataBindingUtil's default component and forward to
 * the longer ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_tile, which return the concrete subclass.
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

/** Binding of R.layout.item_tile: the news tile (app.fontscale.adapter.TileAdapter): title and author beside one image. */
public abstract class TileBinding extends StaticBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView author;
    @NonNull
    public final ImageView image;

    /**
     * Called by a concrete subclass with views it has already looked up; obj is the binding
     * component and i the count of observable local fields, both handed unchanged to
     * StaticBinding.
     */
    public TileBinding(Object obj, View view, int i, TextView title, TextView author, ImageView image) {
        super(obj, view, i);
        this.title = title;
        this.author = author;
        this.image = image;
    }

    @NonNull
    public static TileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true the inflated row is added to viewGroup, when false
        // viewGroup only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TileBinding bind(@NonNull View view, @Nullable Object obj) {
        return (TileBinding) ViewDataBinding.bind(obj, view, R.layout.item_tile);
    }

    @NonNull
    public static TileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the overload that takes a
        // component, so the caller must add the returned root view itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static TileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (TileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tile, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static TileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (TileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_tile, null, false, obj);
    }
}
