/*
 * A Function0 that returns the shared JsonLiteralSerializer.INSTANCE only when it is invoked.
 */
package app.json2;

import kotlin.jvm.functions.Function0;

public final class JsonLiteralSerializerSupplier implements Function0
{
    public final Object invoke() {
        return JsonLiteralSerializer.INSTANCE;
    }
}
