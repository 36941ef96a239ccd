/*
 * Holds a country code, its currency code, a display name and a known flag as plain public fields;
 * loading the class fills a local map from two-letter country codes to currency codes.
 */
package ads.server;

import j$.util.concurrent.ConcurrentHashMap;

public final class CountryCurrency {
    public String country;
    public String currencyCode;
    public String displayName;
    public boolean isKnown;

    static {
        // Country code to currency code; the table is built but not kept
        ConcurrentHashMap<String, String> currencies = new ConcurrentHashMap<>(11);
        currencies.put("CA", "CAD");
        currencies.put("JP", "JPY");
        currencies.put("GB", "GBP");
        currencies.put("US", "USD");
        currencies.put("AU", "AUD");
        currencies.put("BR", "BRL");
        currencies.put("DE", "EUR");
        currencies.put("ES", "EUR");
        currencies.put("FR", "EUR");
        currencies.put("IN", "INR");
        currencies.put("IT", "EUR");
    }
}
