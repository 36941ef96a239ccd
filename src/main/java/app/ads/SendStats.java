/*
 * Holds a send count and a send time. toString passes both, with the literal pieces {"sr":, ,"st":
 * and }, to string helpers.
 */
package app.ads;

import java.util.Locale;

import rest.JsonFormatter;
import shared.StringBuilders;

public final class SendStats {
    public long sentCount;
    public long sentTime;

    @Override
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        return JsonFormatter.finish(this.sentTime, "}", StringBuilders.create(this.sentCount, "{\"sr\":", ",\"st\":"));
    }
}
