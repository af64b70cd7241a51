/*
 * Holds a mutable float sample taken at a time, with value-based equality.
 */
package unnamed;

public final class DataPointAtTime {
  public long time;
  public float dataPoint;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DataPointAtTime)) {
      return false;
    }
    DataPointAtTime dataPointAtTime = (DataPointAtTime) other;
    // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==, which keeps
    // equals consistent with Float.hashCode.
    return this.time == dataPointAtTime.time && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
  }

  @Override
  public final int hashCode() {
    return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
  }

  @Override
  public final String toString() {
    return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ")";
  }
}
