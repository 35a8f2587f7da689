/*
 * Binds R.layout.s06 by finding its views once by id and handing them to ControlPanelBinding, and
 * tracks only whether a rebind is pending, since the layout has no variables. The constructor maps
 * the views, tags the root, then calls invalidateAll, which sets the dirty flag and schedules a
 * rebind. executeBindings only clears the flag, so hasPendingBindings is true from construction
 * until that first pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmetec.CachedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.s06 with no variables; it caches the control panel views.
 */
public class DetailBinding extends ControlPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the array that mapBindings fills; slot 0 holds the root, so the
    // ids take slots 1 to 5 and the array size passed below is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.image_list, 2);
    sViewsWithIds.put(R.id.image_frame, 3);
    sViewsWithIds.put(R.id.file_list, 4);
    sViewsWithIds.put(R.id.current_index, 5);
  }

  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the super constructor in reverse, 5 down to 1, so the R.id.current_index view
    // comes first and R.id.title last; the 0 is the local field count.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (TextView) bindings[4]
        , (CachedImageView) bindings[3]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clears the layout tag the root was inflated with, after which setRootTag attaches this
    // binding to the view so a later lookup on it finds this instance.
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
