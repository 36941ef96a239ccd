/*
 * A Function0 that returns the shared JsonArraySerializer.INSTANCE only when it is invoked.
 */
package app.json2;

import kotlin.jvm.functions.Function0;

public final class JsonArraySerializerSupplier implements Function0
{
    public final Object invoke() {
        return JsonArraySerializer.INSTANCE;
    }
}
