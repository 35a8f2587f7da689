/*
 * A sample holds a value, weight, timestamp and duration. Ordering uses the value alone, so
 * sorting puts samples in ascending value order for the weighted median. A negative value or
 * weight is rejected at construction.
 */
package app.stats.percentile;

import com.vg.nativecodec.NativeStringDecoder;

import app.strings.StringDecoder;

public class Sample implements Comparable {
  public double value;
  public double weight;
  public long timestamp;
  public long duration;

  public Sample(double value, double weight, long timestamp, long duration) {
    this.value = value;
    this.weight = weight;
    this.timestamp = timestamp;
    this.duration = duration;
    // Fields are set before this check so the exception message shows the rejected values.
    if (value < 0 || weight < 0) {
      throw new IllegalArgumentException(toString());
    }
  }

  @Override
  public int compareTo(Object other) {
    double otherValue = ((Sample) other).value;
    // Equal values compare as 0 whatever their weights.
    return value == otherValue ? 0 : value < otherValue ? -1 : 1;
  }

  @Override
  public String toString() {
    return StringDecoder.decode(new byte[]{}, 210) + value
        + NativeStringDecoder.decode(new byte[]{}, 57) + weight
        + NativeStringDecoder.decode(new byte[]{}, 20) + timestamp
        + StringDecoder.decode(new byte[]{}, 255) + duration + "}";
  }
}
