/*
 * Data-binding class for layout etw that exposes its WebView as a field. inflate delegates to
 * DataBindingUtil and casts the result, so it needs the framework to produce a WebViewBinding
 * subclass for etw.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/**
 * Data Binding类
 * 用于{@link R.layout.etw}布局
 */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    
    public WebViewBinding(final Object bindingComponent, final View root,
                          final int localFieldCount, final WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.etw, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
