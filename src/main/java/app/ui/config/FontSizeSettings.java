/*
 * Holds a list of six font size styles, ordered from code 5 at 28f down to code 0 at 14f, together
 * with a selected index that other code reads and writes.
 */
package app.ui.config;

import com.yzs.dorsalin.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.adapter.ItemStyle;
import app.viewmodel3.BaseViewModel;

public final class FontSizeSettings extends BaseViewModel {
    private final List<ItemStyle> fontSizes = CollectionsKt.mutableListOf(new ItemStyle(5, 28.0f, R.drawable.q3o), new ItemStyle(4, 24.0f, R.drawable.drx), new ItemStyle(3, 20.0f, R.drawable.v20), new ItemStyle(2, 18.0f, R.drawable.gh2), new ItemStyle(1, 16.0f, R.drawable.cg1), new ItemStyle(0, 14.0f, R.drawable.a3e));
    /**
     * Defaults to 1; the setter stores any value without checking it against the size of
     * fontSizes.
     */
    private int selectedIndex = 1;

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final List<ItemStyle> getFontSizes() {
        // Returns the live mutable list itself rather than a copy, so changes made by callers
        // persist here.
        return this.fontSizes;
    }
}
