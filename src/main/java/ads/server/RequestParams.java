/*
 * A DataSource that carries one untyped payload object.
 */
package ads.server;

import ads.core.DataSource;

public final class RequestParams implements DataSource {	
	public Object payload;
	
}
