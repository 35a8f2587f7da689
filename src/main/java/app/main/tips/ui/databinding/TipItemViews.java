/*
 * Holds the three TextViews of the tip-card layout for the concrete binding the mapper creates.
 * Both inflate and bind reach that subclass through ViewDataBinding with the default
 * DataBindingComponent.
 */
package app.main.tips.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.mfw, a tip card: its text, the expand toggle and the copy button.
 */
public abstract class TipItemViews extends StaticBinding {
    @NonNull
    public final TextView content;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final TextView btnCopy;

    /**
     * Takes the views the concrete binding found by id, in the order content, expand toggle, copy
     * button; swapping two of these same-typed arguments would still compile but bind the wrong
     * views.
     */
    public TipItemViews(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView expandText, TextView btnCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.expandText = expandText;
        this.btnCopy = btnCopy;
    }

    @NonNull
    public static TipItemViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TipItemViews>inflateInternal(inflater, R.layout.mfw, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipItemViews bind(@NonNull View view) {
        // Binds an already inflated root of the tip-card layout.
        return (TipItemViews) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mfw);
    }
}
