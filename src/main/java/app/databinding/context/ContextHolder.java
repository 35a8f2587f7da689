/*
 * Keeps two dialog fragments and a token string in static fields behind a singleton, so any code
 * in the process reads the same values. Each starts null and changes only through its own setter.
 */
package app.databinding.context;

import android.annotation.SuppressLint;

import app.lifecycle.fragment.BaseDialogFragment;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    /**
     * Silences the lint check for static fields that hold UI objects. The fragment stays
     * referenced until the setter is called again, with null to drop it.
     */
    @SuppressLint("StaticFieldLeak")
    private static BaseDialogFragment primaryContext;

    @SuppressLint("StaticFieldLeak")
    private static BaseDialogFragment secondaryContext;

    private static String lastToken;

    private ContextHolder() {}

    public final BaseDialogFragment getPrimaryContext() {
        return primaryContext;
    }

    public final void setLastToken(String token) {
        lastToken = token;
    }

    public final void setSecondaryContext(BaseDialogFragment instance) {
        secondaryContext = instance;
    }

    public final void setPrimaryContext(BaseDialogFragment fragment) {
        primaryContext = fragment;
    }

    public final String getLastToken() {
        return lastToken;
    }

    public final BaseDialogFragment getSecondaryContext() {
        return secondaryContext;
    }
}
