/*
 * Base of the agreement dialog bindings. It records which of the policy text, terms text, view
 * model or everything changed as bits in mDirtyFlags, and executeBindings turns those bits into
 * TextView updates. Setting the view model or invalidating sets bits and requests a rebind. Both
 * texts are LiveData registered as local fields 0 and 1, so their changes return through
 * onFieldChange. The terms view is optional, and when it is null the terms text is neither read
 * nor observed.
 */
package app.clean.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.databinding2.BindingVariables;

/**
 * Binding base of the agreement layouts (R.layout.oxo, wnw and ki9): the generated work that binds the
 * policy text of its {@link AgreementViewModel} and, where the layout has one, its terms text.
 */
public abstract class AgreementTextBinding extends ViewDataBinding {
    @Bindable
    protected AgreementViewModel mViewModel;

    @NonNull
    private final TextView mPolicyTextView;

    @Nullable
    private final TextView mTermsTextView;

    /**
     * Starts with all bits set, so the first executeBindings writes both texts even without
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    protected AgreementTextBinding(Object bindingComponent, View root, int localFieldCount,
            @NonNull TextView policyTextView, @Nullable TextView termsTextView) {
        super(bindingComponent, root, localFieldCount);
        this.mPolicyTextView = policyTextView;
        this.mTermsTextView = termsTextView;
    }

    @Nullable
    public AgreementViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable AgreementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the everything bit. The 0xe and 0xd masks both include it, so both texts are
            // rebound.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((AgreementViewModel) variable);
            return true;
        }
        return false;
    }

    /** Local field 0 is the policy text, 1 the terms text. */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 sets 0x1 and field 1 sets 0x2. Any other id returns false and sets no bit.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BindingVariables.DEFAULT) {
            synchronized(this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change arriving during binding sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgreementViewModel viewModel = mViewModel;
        CharSequence termsText = null;
        CharSequence policyText = null;

        // 0xe covers terms, view model or everything, and 0xd covers policy, view model or
        // everything. A policy change alone (0x1) leaves the terms view untouched, while
        // setViewModel (0x4) rebinds both texts.
        if (mTermsTextView != null && (dirtyFlags & 0xeL) != 0) {
            termsText = registeredValue(1, viewModel != null ? viewModel.getTermsText() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            policyText = registeredValue(0, viewModel != null ? viewModel.getPolicyText() : null);
        }
        // batch finished
        if (mTermsTextView != null && (dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(mTermsTextView, termsText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(mPolicyTextView, policyText);
        }
    }

    /**
     * Registration moves the observation to the given LiveData, or drops it when that is null. The
     * value returned is whatever the LiveData currently holds, which is null before any value is
     * set.
     */
    private CharSequence registeredValue(int localFieldId, @Nullable LiveData<CharSequence> text) {
        updateLiveDataRegistration(localFieldId, text);
        return text != null ? text.getValue() : null;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.policyText
        flag 1 (0x2L): viewModel.termsText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
