package app.core.feature.news.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yzs.dorsalin.R;

/**
 * Binding of a news list's empty-state block: the clickable view shown when there is nothing to list.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View emptyView;

    private EmptyViewBinding(@NonNull View rootView, @NonNull View emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        return new EmptyViewBinding(rootView, rootView.findViewById(R.id.empty_view));
    }
}
