package app.databinding.base;

import android.util.SparseArray;

/**
 * Binder mapper of an app module: as {@link EmptyBinderMapper}, and it names BR id 0 "_all".
 */
public abstract class ModuleBinderMapper extends EmptyBinderMapper {

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.names.get(localId);
    }

    private static class BrIdNames {
        static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            names.put(0, "_all");
        }
    }
}
