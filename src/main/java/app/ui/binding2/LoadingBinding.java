/*
 * Gives typed access to the FrameLayout, ProgressBar and ConstraintLayout of layout j5x. The
 * static inflate and bind overloads all route through ViewDataBinding with R.layout.j5x, filling
 * in DataBindingUtil's default component when the caller gives none. A concrete subclass creates
 * the instance through the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutLoading1;
    @NonNull
    public final ProgressBar layoutLoading2;
    @NonNull
    public final ConstraintLayout layoutLoading3;

    /**
     * Views arrive in frame, progress bar, constraint layout order and are stored unchanged; i
     * goes to the superclass as the observed field count.
     */
    public LoadingBinding(Object obj, View view, int i, FrameLayout frameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.layoutLoading1 = frameLayout;
        this.layoutLoading2 = progressBar;
        this.layoutLoading3 = constraintLayout;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LoadingBinding) ViewDataBinding.bind(obj, view, R.layout.j5x);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from j5x instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.j5x, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (LoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.j5x, null, false, obj);
    }
}
