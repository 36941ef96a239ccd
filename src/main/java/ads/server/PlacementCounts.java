/*
 * Three plain counters, total, completed and failed, with no logic attached.
 */
package ads.server;

public final class PlacementCounts {
	public int total, completed, failed;
}
