/*
 * Binds R.layout.zh6 by looking up four views by id once and handing them to ImageItemBinding, and
 * keeps only a pending-rebind flag because the layout declares no variables. Construction ends in
 * invalidateAll, so a rebind is scheduled at once; executeBindings merely clears the flag and
 * updates no view.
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

/**
 * Concrete binding for R.layout.zh6 with no variables; it caches the three images and the title.
 */
public class TabBinding extends ImageItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids take array slots 1 to 4 and the root takes slot 0, which is why mapBindings is asked
    // for 5 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lhm, 1);
    sViewsWithIds.put(R.id.qvn, 2);
    sViewsWithIds.put(R.id.j8_, 3);
    sViewsWithIds.put(R.id.org, 4);
  }

  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public TabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the super constructor in the order 1, 3, 4, 2, so the views for R.id.lhm,
    // R.id.j8_ and R.id.org come first and R.id.qvn comes last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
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
