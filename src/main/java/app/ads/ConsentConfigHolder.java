/*
 * Declares an empty final subclass of AdapterInfo that adds no members.
 */
package app.ads;

import app.models.AdapterInfo;

public final class ConsentConfigHolder extends AdapterInfo {}
