package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yzs.dorsalin.R;

/**
 * Binding of a list's empty-state block: the clickable container shown when there is nothing to list.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View container;

    private EmptyStateBinding(@NonNull View rootView, @NonNull View container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        return new EmptyStateBinding(rootView, rootView.findViewById(R.id.empty_state_container));
    }
}
