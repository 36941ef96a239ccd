package app.json2;

import kotlin.jvm.functions.Function0;

public final class JsonObjectSerializerSupplier implements Function0
{
    public final Object invoke() {
        // Returns ConsentCallback.INSTANCE, the singleton registered under the JsonObject element.
        return ConsentCallback.INSTANCE;
    }
}
