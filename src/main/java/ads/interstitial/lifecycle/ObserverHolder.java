/*
 * Pairs a lifecycle observer with an enabled flag, both held as public mutable fields.
 */
package ads.interstitial.lifecycle;

import androidx.lifecycle.LifecycleObserver;

public final class ObserverHolder {
    public LifecycleObserver observer;
    public boolean enabled;
}
