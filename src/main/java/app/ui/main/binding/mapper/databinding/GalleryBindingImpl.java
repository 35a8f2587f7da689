/*
 * Binds the seven id-mapped views of a screen to the parent's fields: a camera PreviewView, a
 * SeekBar, two Buttons, two TextViews and an ImageView. mapBindings fills an 8-slot array by the
 * id table. The private constructor passes the slots on in the parent's parameter order, clears
 * the root's tag, stores the binding on the root and schedules a first binding pass.
 */
package app.ui.main.binding.mapper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.main.tools.camera.preview.databinding.FragmentBrightnessBinding;

/**
 * Binding of R.layout.nnj (the brightness screen) that app.ui.databinding.mapper.BrowserDataBinderMapper
 * creates: it binds the screen's views and no variables.
 */
public class GalleryBindingImpl extends FragmentBrightnessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.hint_text, 3);
        sViewsWithIds.put(R.id.brightness_seek_bar, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
        sViewsWithIds.put(R.id.permission_button, 6);
        sViewsWithIds.put(R.id.torch_button, 7);
    }

    public GalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
                INCLUDES, sViewsWithIds));
    }

    private GalleryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        // The arguments follow the parent constructor's parameter order, not slot order: seek bar
        // (4), hint text (3), permission button (6), preview (1), retry button (5), title text
        // (2), torch image (7). Reordering them would give views to the wrong fields or fail a
        // cast.
        super(bindingComponent, view, 0, (SeekBar) rootTags[4], (TextView) rootTags[3],
                (Button) rootTags[6], (PreviewView) rootTags[1], (Button) rootTags[5],
                (TextView) rootTags[2], (ImageView) rootTags[7]);
        ((View) rootTags[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
