/*
 * A Function0 that returns the shared JsonNullSerializer.INSTANCE only when it is invoked.
 */
package app.json2;

import kotlin.jvm.functions.Function0;

public final class JsonNullSerializerSupplier implements Function0
{
    public final Object invoke() {
        return JsonNullSerializer.INSTANCE;
    }
}
