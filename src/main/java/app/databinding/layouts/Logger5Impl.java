/*
 * Fills a Logger5 from the menu_row layout and shows a MenuItem's title and summary. mapBindings
 * puts the root in slot 0, the tagged title and summary texts in slots 1 and 2, and the expand
 * button and icon, found by id, in slots 3 and 4. setItem stores the item and calls
 * variableChanged with MODEL, and bindVariable copies the title and summary into their text views.
 * The expand views are only handed to the base class here and never bound.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BindingVariables;
import app.ui.menu.MenuFragment;
import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.menu_row: the item's title and summary.
 */
public class Logger5Impl extends Logger5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at 3 because slots 1 and 2 hold the tagged title and summary.
        sViewsWithIds.put(R.id.expand_button, 3);
        sViewsWithIds.put(R.id.expand_icon, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public Logger5Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two tagged texts and two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Logger5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is expandButton, expandIcon, summaryText, titleText, so slot 2 (summary)
        // is passed before slot 1 (title).
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two tag-found texts carry binding tags to clear.
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only MODEL sets the item; any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BindingVariables.MODEL == variableId) {
            setItem((MenuFragment.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuFragment.MenuItem item) {
        this.mItem = item;
        variableChanged(BindingVariables.MODEL);
    }

    @Override
    protected void bindVariable() {
        MenuFragment.MenuItem item = mItem;
        // Plain TextView.setText rewrites the text on every bind, and a null item clears both
        // views.
        this.titleText.setText(item != null ? item.getTitle() : null);
        this.summaryText.setText(item != null ? item.getSummary() : null);
    }
}
