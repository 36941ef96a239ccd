/*
 * Groups an action name with an Intent and the Context to use it with.
 */
package ads.server;

import android.content.Context;
import android.content.Intent;

public final class IntentRequest {
	public String action;
	public Intent intent;
	public Context context;
}
