package app.stats.percentile;

import java.util.Arrays;
import java.util.Queue;

/** Computes the weighted median of the samples. */
public class WeightedPercentile implements PercentileTracker.Calculator {
  public double computePercentile(Queue<Sample> samples, Sample[] buffer) {
    if (samples.size() < 1) {
      return -1;
    }
    
    // copy the samples into the pre-allocated buffer
    samples.toArray(buffer);
    
    int count = samples.size();
    Arrays.sort(buffer, 0, count);

    double totalWeight = 0.0;
    for (int i = 0; i < count; i++) {
      totalWeight += buffer[i].weight;
    }

    double x = totalWeight / 2.0d;
    double percentile = -1;
    
    for (int i = 0; i < count; i++) {
      double sampleWeight = buffer[i].weight;

      x -= sampleWeight;

      if (x <= 0d) {
        percentile = buffer[i].value;
        break;
      }
    }
    
    if (percentile < 0.0) {
      // no sample reached half of the total weight
      throw new IllegalArgumentException();
    }

    return percentile;
  }
}
