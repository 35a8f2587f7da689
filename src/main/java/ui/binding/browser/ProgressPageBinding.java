/*
 * Abstract data binding for the pca layout. It holds two frame containers, a progress bar and the
 * root ConstraintLayout as public final fields. The inflate and bind overloads all reach
 * ViewDataBinding's inflateInternal or bind with R.layout.pca, and the ones without a component
 * use DataBindingUtil's default. A subclass finds the views in the inflated tree and passes them
 * to the constructor.
 */
package ui.binding.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ProgressPageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout loadingContainer;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The fields are taken in the order given and are never reassigned. The rootLayout field holds
     * the layout root, so a subclass can reach the root through it.
     */
    public ProgressPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout loadingContainer,
                                  android.widget.FrameLayout contentFrame, ProgressBar progressBar, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ProgressPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressPageBinding bindView(@NonNull View view, @Nullable Object component) {
        // The lookup uses R.layout.pca, so a view inflated from another layout gets a binding that
        // does not match or null; a null result passes through the cast.
        return (ProgressPageBinding) bind(component, view, R.layout.pca);
    }

    @NonNull
    public static ProgressPageBinding inflateWithDefaults(@NonNull LayoutInflater inflater) {
        return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressPageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.pca, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ProgressPageBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false means the returned root is detached and gets no parent
        // layout params; the caller must add it to a container.
        return inflateInternal(inflater, R.layout.pca, null, false, component);
    }

    /**
     * This delegates to bindView with the default component, so callers need neither a component
     * argument nor the deprecated overload.
     */
    public static ProgressPageBinding bindDefault(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
