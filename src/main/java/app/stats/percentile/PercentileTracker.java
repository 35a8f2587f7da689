/*
 * Keeps up to ten samples in a bounded queue and lazily computes their weighted median, caching it
 * until reset. The value -1.0 means nothing is cached. getPercentile fills the cache under a
 * static lock, using the primary calculator and then the fallback if the two differ and the first
 * returns -1. reset clears the cache and calls each listener's onReset.
 */
package app.stats.percentile;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a bounded queue of samples and a cached percentile value computed from them.
 */
public class PercentileTracker {
  /**
   * Volatile for the double-checked lazy creation in getInstance.
   */
  public static volatile PercentileTracker instance;

  public double cachedPercentile = -1.0;

  public Calculator fallbackCalculator; 
  public Calculator calculator;

  public Queue<Sample> samples;
  public Sample[] sampleBuffer;
  public Sample currentSample;

  public final static Lock lock = new ReentrantLock();
  public final List<Listener> listeners;

  public interface Calculator { }

  public interface Listener {
    public void onReset();
  }

  public PercentileTracker() {
    // The buffer matches the queue's capacity of ten, so toArray can always fill it in place.
    samples = new ArrayBlockingQueue(10);
    sampleBuffer = new Sample[10];
    listeners = new ArrayList<Listener>();
    // Both fields start as the same object, so the fallback branch is skipped until calculator is
    // replaced.
    calculator = fallbackCalculator = new WeightedPercentile();
  }


  public static PercentileTracker getInstance() {
    if (instance == null) {
      synchronized (PercentileTracker.class) {
        if (instance == null) {
          instance = new PercentileTracker();
        }
      }
    }
    return instance;
  }


  /** Clears the cached percentile and notifies the listeners. */
  public void reset() {
    cachedPercentile = -1.0;

    synchronized (listeners) {
      for (Listener listener : listeners) {
        listener.onReset();
      }
    }
  }


  /**
   * Returns the current percentile value, computing and caching it when no cached value is present.
   */

  public double getPercentile() {
    double value = cachedPercentile;
    // The lock-free read returns a cached value directly; the re-read under the lock catches a
    // value another thread just stored.
    if (value == -1.0) {
      lock.lock();
      try {
        value = cachedPercentile;
        if (value == -1.0) {
          // calculator must be a WeightedPercentile or the cast fails. An empty queue yields -1,
          // which stays cached, so the next call computes again.
          value = ((WeightedPercentile) calculator).computePercentile(samples, sampleBuffer);
          if (value == -1.0 && fallbackCalculator != calculator) {
            value = ((WeightedPercentile) fallbackCalculator).computePercentile(samples, sampleBuffer);
          }
          cachedPercentile = value;
        }
      } finally {
        lock.unlock();
      }
    }
    int sign = value < 0.001 ? -1 : value == 0.001 ? 0 : 1;
    return value;
  }
}
