/*
 * Concrete binding, built on BaseItemBinding, for a layout with a ConstraintLayout root and four
 * identified child views. The public constructor has mapBindings collect the views into a
 * five-slot array, using sViewsWithIds to place each id. The private constructor hands slots 1–4
 * to the superclass and keeps slot 0 as the root. mDirtyFlags tracks pending work: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class ImageGridBinding extends BaseItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is the array slot the private constructor reads for that id; slot 0 is left for
    // the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lhm, 1);
    sViewsWithIds.put(R.id.qvn, 2);
    sViewsWithIds.put(R.id.j8_, 3);
    sViewsWithIds.put(R.id.org, 4);
  }

  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts at -1, but the constructor's invalidateAll sets it to 1 before the constructor returns.
   */
  private long mDirtyFlags = -1L;

  public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order: 4, 1, 3, 2. The three
    // ImageView slots share a type, so reordering them still compiles but swaps which view each
    // superclass field holds.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Uses the View parameter, which the root field shadows, to record this binding on the root
    // view.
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
   * Returns true for any id without storing anything, since this binding declares no variables.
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
