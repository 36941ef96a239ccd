package app.json2;

import kotlin.jvm.functions.Function0;

public final class JsonObjectSerializerSupplier implements Function0
{
    public final Object invoke() {
        // Returns the shared JsonObjectSerializer singleton on every call.
        return JsonObjectSerializer.INSTANCE;
    }
}
