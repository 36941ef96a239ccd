/*
 * Supplier that builds a new Composite on every get call from five injected providers: settings,
 * config, session, a Cache and a BiddingManager. Each provider is read only inside get, in that
 * order, so lazy dependencies aren't resolved until a Composite is requested.
 */
package app.viewmatrix;

import config.Config;
import factory.Provider;
import factory.Supplier;
import factory.Wrapper;
import inject.Lazy;
import session.Session;
import session.Settings;

public final class CompositeFactory implements Supplier {
	public final Lazy<Cache> cacheProvider;
	public final Lazy<Session> sessionProvider;
	public final Lazy<Config> configProvider;
	public final Lazy<Settings> settingsProvider;
	public final Provider optionsProvider;

	public CompositeFactory(Provider sessionExtenderProvider, Wrapper delegateProvider, Provider sessionModifierWrapperProvider, Provider sessionModifierProvider, Provider optionsProvider) {
		// The parameters fill fields in argument order: settings, config, session, cache, options.
		// The field names, not the parameter names, show what each one supplies.
		this.settingsProvider = sessionExtenderProvider;
		this.configProvider = delegateProvider;
		this.sessionProvider = sessionModifierWrapperProvider;
		this.cacheProvider = sessionModifierProvider;
		this.optionsProvider = optionsProvider;
	}

	@Override
	public final Object get() {
		var configDecorator = settingsProvider.get();
		var delegate = configProvider.get();
		var repositoryWrapper = sessionProvider.get();
		// The cache and options values are cast where they are used, so a provider that returns
		// another type fails with ClassCastException here.
		var repositoryProvider = (Cache) cacheProvider.get();
		var options = (BiddingManager) optionsProvider.get();
		Composite bundle = new Composite(configDecorator, delegate, repositoryWrapper, repositoryProvider, options);
		return bundle;
	}
}
