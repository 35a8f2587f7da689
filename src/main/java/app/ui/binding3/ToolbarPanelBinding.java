/*
 * Concrete ToolbarItemBinding for a layout with a ConstraintLayout root and six identified
 * children. mapBindings fills a seven-slot array from sViewsWithIds. The private constructor
 * forwards slots 1–6 to the superclass and keeps slot 0 as the root, then invalidateAll sets the
 * dirty flag and requests a rebind. With no variables or observed fields, executeBindings only
 * clears that flag.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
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

public class ToolbarPanelBinding extends ToolbarItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fnh, 1);
    sViewsWithIds.put(R.id.qvn, 2);
    sViewsWithIds.put(R.id.urt, 3);
    sViewsWithIds.put(R.id.civ, 4);
    sViewsWithIds.put(R.id.j8_, 5);
    sViewsWithIds.put(R.id.org, 6);
  }

  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public ToolbarPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ToolbarPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters: slot 3 goes to menuImage, 6 to iconImage, 4 to
    // closeButton, 5 to titleText, 2 to qvnText and 1 to lhmBar.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageButton) bindings[6]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The root's tag has already been read by mapBindings, so it is cleared before setRootTag
    // records this binding.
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
    // Reports success for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as this binding registers no observable fields (local field count 0).
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
