/*
 * Concrete LottiePanelBinding whose root view is itself a superclass field, lhmBar, with no
 * separate root field. The public constructor has mapBindings fill a ten-slot array: slot 0 is the
 * root and slots 1–9 come from the ids in sViewsWithIds. The private constructor casts each slot
 * and forwards them to the superclass, then tags the root and calls invalidateAll. With no
 * variables or observed fields, the dirty flag only switches between 1 and 0.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;

public class LottieToolbarBinding extends LottiePanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot the private constructor reads for that id. Slot 0, the root, has no
    // entry.
    sViewsWithIds.put(R.id.cq8, 1);
    sViewsWithIds.put(R.id.fnh, 2);
    sViewsWithIds.put(R.id.lhm, 3);
    sViewsWithIds.put(R.id.qvn, 4);
    sViewsWithIds.put(R.id.civ, 5);
    sViewsWithIds.put(R.id.jbo, 6);
    sViewsWithIds.put(R.id.bp, 7);
    sViewsWithIds.put(R.id.org, 8);
    sViewsWithIds.put(R.id.j8_, 9);
  }

  private long mDirtyFlags = -1L;

  public LottieToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LottieToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the ConstraintLayout root, becomes lhmBar, and slot 1 becomes title. The rest follow
    // the superclass parameter order, so slot 9 feeds imageList and slot 3 feeds imageFrame.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (ImageView) bindings[3]
        , (ImageView) bindings[9]
        , (LottieAnimationView) bindings[6]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // lhmBar is the root view here, so this clears the root's tag, which mapBindings has already
    // used.
    lhmBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  /**
   * Reports true for any id and keeps nothing, as no variables are declared.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
