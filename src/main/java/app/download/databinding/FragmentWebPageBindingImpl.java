/*
 * Binds a WebPageViewModel to the web page layout, showing the reload view only while the model's
 * loading state carries a name. setViewModel and onFieldChange set bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings takes and clears those bits, registers the
 * loading-state LiveData as observed field 0, and then sets the reload view's visibility.
 */
package app.download.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.yzs.dorsalin.R;

import app.download.receiver.WebPageViewModel;
import app.lifecycle.bind.NamedValue;

public class FragmentWebPageBindingImpl extends FragmentWebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.reload_view, 2);
    }

    /**
     * Bit 0x1 is the loading state, 0x2 the view model and 0x4 a full refresh. Starting at -1
     * keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                INCLUDES, sViewsWithIds));
    }

    private FragmentWebPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        // Slot 2 is reload_view and slot 1 is web_view, as set in sViewsWithIds. A local field
        // count of 1 reserves slot 0 for the loading-state LiveData.
        super(bindingComponent, view, 1, (FrameLayout) rootTags[2], (WebView) rootTags[1]);
        ((View) rootTags[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable WebPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebPageViewModel viewModel = mViewModel;
        boolean failed = false;
        // For example, a model whose loading state holds a value with a non-null name sets failed
        // to true and shows the reload view. A null model, a null value or a null name leaves the
        // view gone.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            MutableLiveData<NamedValue<Boolean>> loadingState = viewModel.getLoadingState();
            updateLiveDataRegistration(0, loadingState);
            NamedValue<Boolean> state = loadingState.getValue();
            // a load state with a name is a failed page
            failed = state != null && state.getName() != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            reloadView.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This matches on type alone, so variableId is not checked. A null variable fails
        // instanceof and returns false.
        if (variable instanceof WebPageViewModel) {
            setViewModel((WebPageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
