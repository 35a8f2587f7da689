/*
 * Binds an AgreementViewModel to a panel with two text views that track two LiveData values,
 * policyText and termsText. Setting the view model, or a change in either LiveData, sets a dirty
 * bit. executeBindings then re-reads only the values whose bits are set and writes them into their
 * text views. Each pass also re-registers the LiveData observers in slots 0 and 1, so they follow
 * whichever LiveData the current view model returns. Dirty bits are read and cleared under the
 * instance lock.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;
import app.databinding2.BindingVariables;
import app.clean.dialog.AgreementViewModel;

public class TextPanelBinding extends BaseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot indices 3 through 9 of the bindings array. Slots 0 to 2 are the root
     * and the two text views, which are found by binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.vhr, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.l0x, 5);
        sViewsWithIds.put(R.id.gx1, 6);
        sViewsWithIds.put(R.id.hie, 7);
        sViewsWithIds.put(R.id.gxa, 8);
        sViewsWithIds.put(R.id.su8, 9);
    }

    /**
     * Starts with every bit set, so the binding reports pending work before the first invalidate.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public TextPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: three found by tag and seven through the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TextPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData values
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (LottieAnimationView) bindings[8]
            , (Button) bindings[6]
            , (TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (TextView) bindings[4]
            , (NestedScrollView) bindings[3]
            );
        // Only the tag-located views get their tags cleared. Views found by id carry no binding
        // tag.
        this.leftLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 lies inside both 0xd and 0xe, so a full invalidate re-reads both LiveData
            // values and rewrites both text views.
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
            // Bit 0x4 is also in both masks, so a new view model refreshes both texts and moves
            // both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the policy LiveData and slot 1 the terms LiveData, matching the
        // registration order in executeBindings. Any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((MutableLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onSecondTextChanged((MutableLiveData<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstTextChanged(MutableLiveData<CharSequence> ViewModelFirstText, int fieldId) {
        // Only a whole-value change, field id DEFAULT, marks the binding dirty. Returning true
        // tells the library to schedule a rebind.
        if (fieldId == BindingVariables.DEFAULT) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(MutableLiveData<CharSequence> ViewModelSecondText, int fieldId) {
        // Same rule as above, for the terms LiveData, on bit 0x2.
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
        // Snapshot-and-clear under the lock, so a change that arrives mid-pass sets a new bit for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<CharSequence> viewModelPolicyText = null;
        java.lang.CharSequence viewModelPolicyTextGetValue = null;
        androidx.lifecycle.LiveData<CharSequence> viewModelTermsText = null;
        java.lang.CharSequence viewModelTermsTextGetValue = null;
        AgreementViewModel viewModel = mViewModel;

        // 0xf covers all four bits. Every real change sets at least one, so this only skips a pass
        // that has nothing to do.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines 0x1, 0x4 and 0x8. Example: only the policy value changes, so the flags
            // are 0x1. Then 0x1 & 0xd is nonzero and 0x1 & 0xe is 0, so only leftLabel is
            // rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.policyText
                        viewModelPolicyText = viewModel.getPolicyText();
                    }
                    // Runs even when the LiveData is null, so a null view model drops the old
                    // observer in slot 0 instead of keeping it.
                    updateLiveDataRegistration(0, viewModelPolicyText);

                    // A LiveData that never received a value yields null, which is bound as is.
                    if (viewModelPolicyText != null) {
                        // read viewModel.policyText.getValue()
                        viewModelPolicyTextGetValue = viewModelPolicyText.getValue();
                    }
            }
            // 0xe combines 0x2, 0x4 and 0x8, the bits that can change the terms text.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.termsText
                        viewModelTermsText = viewModel.getTermsText();
                    }
                    // Same re-registration as above, in observer slot 1 for the terms LiveData.
                    updateLiveDataRegistration(1, viewModelTermsText);

                    if (viewModelTermsText != null) {
                        // read viewModel.termsText.getValue()
                        viewModelTermsTextGetValue = viewModelTermsText.getValue();
                    }
            }
        }
        // Writes happen after all reads, and only for text whose bits were set. Here leftLabel
        // receives the policy text.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabel, viewModelPolicyTextGetValue);
        }
        // noteText receives the terms text under the same 0xe mask that guarded its read.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelTermsTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.policyText
        flag 1 (0x2L): viewModel.termsText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
