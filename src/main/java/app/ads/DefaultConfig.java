/*
 * Empty subclass of RevenueTrackingAdapter that adds no members.
 */
package app.ads;

import app.adapters.RevenueTrackingAdapter;

public final class DefaultConfig extends RevenueTrackingAdapter
{
}
