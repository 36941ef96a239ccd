/*
 * Supplier that creates a new Triple on every get call from a TextFormatter, a Settings and a
 * Stats, each taken from its provider at that moment.
 */
package app.viewmatrix;

import factory.Provider;
import factory.Supplier;
import factory.Wrapper;
import inject.Lazy;
import session.Settings;
import stats.Stats;
import util.text.TextFormatter;

public final class TripleFactory implements Supplier {
	public final Lazy<TextFormatter> hostProvider;
	public final Lazy<Settings> clockProvider;
	public final Provider statsProvider;

	public TripleFactory(Wrapper hostProvider, Provider clockProvider, Provider statsProvider) {
		this.hostProvider = hostProvider;
		this.clockProvider = clockProvider;
		this.statsProvider = statsProvider;
	}

	@Override
	public final Object get() {
		var host = hostProvider.get();
		var clock = clockProvider.get();
		// Only the stats provider is untyped, hence the cast; a value of the wrong type fails
		// here.
		var stats = (Stats) statsProvider.get();
		return new Triple(host, clock, stats);
	}
}
