/*
 * Concrete binding for layout etw holding the root ConstraintLayout and the WebView. mapBindings
 * fills a two-slot array: slot 0 gets the root and slot 1 gets the view whose id viewIdMap maps to
 * 1. The WebView goes to the parent constructor, while this class keeps the root. With no
 * variables or observed fields, binding reduces to setting and clearing one dirty flag.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/**
 * Data Binding实现类
 * 用于{@link R.layout.etw}布局
 */
public class WebViewBindingImpl extends WebViewBinding {
    
    @NonNull
    public final ConstraintLayout constraintLayout;
    @Nullable
    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.webView, 0x1);
    }

    public WebViewBindingImpl(
            @Nullable final DataBindingComponent comp,
            @NonNull final View view
    ) {
        // Two slots: the root at index 0 and R.id.webView at index 1.
        this(comp, view, ViewDataBinding.mapBindings(comp, view, 0x2, null, viewIdMap));
    }

    private WebViewBindingImpl(final DataBindingComponent comp, final View view, final Object[] args) {
        // The WebView slot is read inside the super call, because Java runs super before this
        // constructor's own field writes.
        super(comp, view, 0, (WebView) args[0x01]);

        this.constraintLayout = (ConstraintLayout) args[0x00];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        // Marking everything dirty during construction schedules the first executeBindings, which
        // binds nothing.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object svr) {
        return true;
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object component, final int bindingId) {
        switch (localFieldId) {
            default: return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    /**
     * The initial -1 is overwritten with 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
}
