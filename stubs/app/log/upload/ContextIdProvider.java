package app.log.upload;

import android.content.Context;

/**
 * Stand-in for the OAID library's ContextIdProvider (reads the id through a phone maker's system
 * service, not in the sources). No such service is on this machine: {@link #supportCheck} answers
 * false and no id is read.
 */
public final class ContextIdProvider implements IdProvider2 {
    public static final Factory<Boolean> supportCheck = new Factory<Boolean>() {
        @Override
        public Boolean create(Object... args) {
            return Boolean.FALSE;
        }
    };

    public final Context context;

    public ContextIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public IdInfo fetchIdInfo(Context context) {
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        return supportCheck.get().booleanValue();
    }
}
