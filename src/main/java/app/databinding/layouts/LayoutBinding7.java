/*
 * Fills an ItemBinding from the ru5 layout and shows a DialogArgs item's title, subtitle and
 * footer. The three text views and the root are all found by tag, so no id map is needed. setItem
 * stores the item and calls variableChanged with MODEL. bindVariable reads mItem and writes the
 * three texts, each falling back to null when no item is set.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.clean.dialog.DialogArgs;
import app.databinding2.BindingVariables;

/**
 * Concrete binding for R.layout.ru5: the texts of its item.
 */
public class LayoutBinding7 extends ItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view is found by tag, so mapBindings looks up no ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three tagged text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only MODEL sets the item; other ids return false and leave it unchanged. A
        // non-DialogArgs value throws ClassCastException at the cast.
        if (BindingVariables.MODEL == variableId) {
            setItem((DialogArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DialogArgs item) {
        // The field is written before variableChanged, so anything it triggers sees the new item.
        this.mItem = item;
        variableChanged(BindingVariables.MODEL);
    }

    @Override
    protected void bindVariable() {
        // Reading mItem once means all three texts come from the same item object.
        DialogArgs item = mItem;
        // A null item, or a null title, leaves the view empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, item != null ? item.getTitle() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, item != null ? item.getSubtitle() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, item != null ? item.getFooter() : null);
    }
}
