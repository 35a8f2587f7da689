/*
 * Exposes the FrameLayout, ProgressBar and ConstraintLayout of layout icd as final fields. The
 * short inflate and bind forms supply DataBindingUtil's default component and delegate to the
 * deprecated forms. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.icd and cast the result.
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

public abstract class LoadingStateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutLoadingState1;
    @NonNull
    public final ProgressBar layoutLoadingState2;
    @NonNull
    public final ConstraintLayout layoutLoadingState3;

    /**
     * The three views are taken in the order frame, progress bar, constraint layout, and i is
     * handed to ViewDataBinding unchanged.
     */
    public LoadingStateBinding(Object obj, View view, int i, FrameLayout frameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.layoutLoadingState1 = frameLayout;
        this.layoutLoadingState2 = progressBar;
        this.layoutLoadingState3 = constraintLayout;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingStateBinding bind(@NonNull View view, @Nullable Object obj) {
        return (LoadingStateBinding) ViewDataBinding.bind(obj, view, R.layout.icd);
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingStateBinding bind(@NonNull View view) {
        // Reuses an existing icd view tree; nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LoadingStateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.icd, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (LoadingStateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.icd, null, false, obj);
    }
}
