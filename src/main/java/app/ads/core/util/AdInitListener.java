package app.ads.core.util;

/** A function of one value; the loader filters answer true to hold an entry back. */
public interface AdInitListener<T, R> {
    R apply(T value);
}
