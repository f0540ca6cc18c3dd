/*
 * Plain mutable holder that pairs a long timestamp with an int count.
 */
package push.result;

public final class TimedCount {
    public long timestamp;
    public int count;
}
