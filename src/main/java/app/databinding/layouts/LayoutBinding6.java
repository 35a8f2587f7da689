package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;
import app.databinding2.BindingVariables;
import app.clean.dialog.AgreementViewModel;
import app.clean.dialog.RewardDialogBinding;

/**
 * Concrete binding for R.layout.ki9: the policyText of its view model.
 */
public class LayoutBinding6 extends RewardDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reward_recycler_view, 2);
        sViewsWithIds.put(R.id.reward_tag_recycler_view, 3);
        sViewsWithIds.put(R.id.reward_animation_view, 4);
        sViewsWithIds.put(R.id.reward_confirm_button, 5);
        sViewsWithIds.put(R.id.reward_skip_button, 6);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.descriptionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPolicyTextChanged((MutableLiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onPolicyTextChanged(MutableLiveData<CharSequence> ViewModelPolicyText, int fieldId) {
        if (fieldId == BindingVariables.DEFAULT) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        androidx.lifecycle.LiveData<CharSequence> viewModelPolicyText = null;
        java.lang.CharSequence viewModelPolicyTextGetValue = null;
        AgreementViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.policyText
                    viewModelPolicyText = viewModel.getPolicyText();
                }
                updateLiveDataRegistration(0, viewModelPolicyText);

                if (viewModelPolicyText != null) {
                    // read viewModel.policyText.getValue()
                    viewModelPolicyTextGetValue = viewModelPolicyText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelPolicyTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.policyText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
