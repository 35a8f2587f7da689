package app.log.upload;

/**
 * Value made once from the arguments of its first {@link #get} call and kept for the later calls.
 */
public abstract class Factory<T> {
    private volatile T value;

    public abstract T create(Object... args);

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }
}
