package app.core.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.databinding.layouts.ToolbarLayoutBinding;

import app.databinding.base.StaticBinding;

/**
 * Binding of R.layout.nv (the container page of com.garralia.ui2.BrowserActivity): the included
 * toolbar layout and the container the page's fragment goes in. Bound by
 * app.databinding.layouts.LayoutBinding9.
 */
public abstract class ContainerActivityBinding extends StaticBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    protected ContainerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ToolbarLayoutBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }
}
