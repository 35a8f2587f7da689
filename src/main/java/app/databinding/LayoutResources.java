/*
 * Holds one fixed layout resource id as a constant; not instantiable.
 */
package app.databinding;

public final class LayoutResources {

    public static final int nativeLayoutId = 2131820856;

    private LayoutResources() {
    }
}
