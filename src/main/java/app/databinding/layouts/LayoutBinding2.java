package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.yzs.dorsalin.R;
import app.databinding2.BindingVariables;
import app.clean.dialog.AgreementViewModel;

/**
 * Concrete binding for R.layout.oxo: the terms and policy texts of its view model.
 */
public class LayoutBinding2 extends DeleteAccountDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.agree_check_box, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.agreementTextView.setTag(null);
        this.policyTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((AgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AgreementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTermsTextChanged((MutableLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onPolicyTextChanged((MutableLiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onTermsTextChanged(MutableLiveData<CharSequence> ViewModelTermsText, int fieldId) {
        if (fieldId == BindingVariables.DEFAULT) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPolicyTextChanged(MutableLiveData<CharSequence> ViewModelPolicyText, int fieldId) {
        if (fieldId == BindingVariables.DEFAULT) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<CharSequence> viewModelTermsText = null;
        java.lang.CharSequence viewModelTermsTextGetValue = null;
        androidx.lifecycle.LiveData<CharSequence> viewModelPolicyText = null;
        java.lang.CharSequence viewModelPolicyTextGetValue = null;
        AgreementViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.termsText
                        viewModelTermsText = viewModel.getTermsText();
                    }
                    updateLiveDataRegistration(0, viewModelTermsText);

                    if (viewModelTermsText != null) {
                        // read viewModel.termsText.getValue()
                        viewModelTermsTextGetValue = viewModelTermsText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.policyText
                        viewModelPolicyText = viewModel.getPolicyText();
                    }
                    updateLiveDataRegistration(1, viewModelPolicyText);

                    if (viewModelPolicyText != null) {
                        // read viewModel.policyText.getValue()
                        viewModelPolicyTextGetValue = viewModelPolicyText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agreementTextView, viewModelTermsTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.policyTextView, viewModelPolicyTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.termsText
        flag 1 (0x2L): viewModel.policyText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
