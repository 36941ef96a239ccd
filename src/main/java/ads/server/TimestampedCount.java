/*
 * Pairs an integer count with the long timestamp it belongs to.
 */
package ads.server;

public final class TimestampedCount {
	public int count;
	public long timestamp;
}
