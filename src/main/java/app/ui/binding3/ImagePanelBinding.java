/*
 * Concrete binding, built on BaseBrowserBinding, for a layout whose root is a ConstraintLayout
 * with eight identified children. The public constructor has mapBindings fill a nine-slot array
 * using sViewsWithIds. The private constructor then casts slots 1–8 to their view types, passes
 * them to the superclass, keeps slot 0 as the root field, tags the root and marks everything
 * dirty. No variables or observable fields are bound, so the dirty flag only moves between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class ImagePanelBinding extends BaseBrowserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot that mapBindings fills with the view of that id. The private
    // constructor reads these same slot numbers.
    sViewsWithIds.put(R.id.n8g, 1);
    sViewsWithIds.put(R.id.pow, 2);
    sViewsWithIds.put(R.id.um9, 3);
    sViewsWithIds.put(R.id.hzn, 4);
    sViewsWithIds.put(R.id.hsr, 5);
    sViewsWithIds.put(R.id.ff6, 6);
    sViewsWithIds.put(R.id.bc0, 7);
    sViewsWithIds.put(R.id.org, 8);
  }

  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public ImagePanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ImagePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass parameters are filled from slots 8, 7, 5, 6, 4, 2, 1, 3, in that order. The
    // Button slots 7 and 6 share a type, so swapping them compiles but exchanges the two buttons.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[8]
        , (Button) bindings[7]
        , (TextView) bindings[5]
        , (Button) bindings[6]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.root = (ConstraintLayout) bindings[0];
    // mapBindings has already read the root's tag, so it is cleared before the binding is recorded
    // on the root.
    this.root.setTag(null);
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
