/*
 * Binds the asset picker layout to a single title string. The public constructor has the data
 * binding runtime map the layout's three views into an array. The private constructor hands the
 * recycler view and the title TextView to the base class and clears their binding tags.
 * setVariable routes the title variable to setText, which stores the text, and bindVariable copies
 * the stored text onto the title view.
 */
package app.cache.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BindingVariables;
import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.asset_picker: the heading text.
 */
public class AssetPickerBindingImpl extends AssetPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is located by its id and stored at index 2 of the bindings array.
        // Index 0 is the root LinearLayout and index 1 is the title TextView.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public AssetPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AssetPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.TITLE == variableId) {
            // A value of another type here fails the String cast with a ClassCastException. The
            // method only returns false for variable ids other than the title.
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        variableChanged(BindingVariables.TITLE);
    }

    @Override
    protected void bindVariable() {
        // A null title is passed straight to setText, which leaves the TextView empty.
        this.titleText.setText(mText);
    }
}
