/*
 * Binding for the splash layout: holds its two id-bearing views, the ad container and the loading
 * spinner, which SplashBindingImpl takes from the mapped layout and passes in.
 */
package lib.ads.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.databinding.base.StaticBinding;

public abstract class SplashBinding extends StaticBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ProgressBar loadingView;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer,
                            ProgressBar loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.loadingView = loadingView;
    }
}
