package app.ads.core.util;

/** A consumer of one value: the ad layer's result callbacks. */
public interface Callback2<T> {
    void accept(T value);
}
