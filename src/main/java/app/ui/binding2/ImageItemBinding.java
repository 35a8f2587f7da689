/*
 * Typed view holder for the z2 layout, keeping its title, the image row with its three image
 * views, and the author. Static factories inflate R.layout.z2 or bind an existing view and cast
 * the result. Overloads without a component hand DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/** Binding of R.layout.z2: the three-image news item (app.fontscale.adapter.ImageItemAdapter): title, a row of three images, author. */
public abstract class ImageItemBinding extends StaticBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llImages;
    @NonNull
    public final ImageView ivImage1;
    @NonNull
    public final ImageView ivImage2;
    @NonNull
    public final ImageView ivImage3;
    @NonNull
    public final TextView tvAuthor;

    /**
     * A subclass passes in the views it found; i goes to ViewDataBinding as its local field count.
     */
    public ImageItemBinding(Object obj, View view, int i, TextView tvTitle, LinearLayout llImages, ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, TextView tvAuthor) {
        super(obj, view, i);
        this.tvTitle = tvTitle;
        this.llImages = llImages;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvAuthor = tvAuthor;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the item is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageItemBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ImageItemBinding) ViewDataBinding.bind(obj, view, R.layout.z2);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), leaving the item without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ImageItemBinding bind(@NonNull View view) {
        // Goes through the deprecated bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The three-argument inflate ends here with the default component.
        return (ImageItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.z2, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as above with a null parent and attachToRoot false.
        return (ImageItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.z2, null, false, obj);
    }
}
