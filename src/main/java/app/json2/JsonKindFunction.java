/*
 * One callback class that serves two roles, chosen by the kind field. Kind 0 fills a descriptor
 * builder with five named elements, one per JSON element type, and each element wraps a serializer
 * supplier so the serializer is fetched only when needed. Any other kind boxes an int argument
 * into an IntHolder.
 */
package app.json2;

import callbacks.BooleanCallback;

import core.EmptyResult;

import descriptors.DescriptorBuilder;

import values.IntHolder;

public final class JsonKindFunction implements BooleanCallback
{
    public final int kind;

    public JsonKindFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a DescriptorBuilder, and any other argument type fails this cast
                // with ClassCastException.
                final DescriptorBuilder builder = (DescriptorBuilder)o;
                DescriptorBuilder.element(builder, "JsonPrimitive", new JsonSerializerAdapter(new JsonPrimitiveSerializerSupplier()));
                DescriptorBuilder.element(builder, "JsonNull", new JsonSerializerAdapter(new JsonNullSerializerSupplier()));
                DescriptorBuilder.element(builder, "JsonLiteral", new JsonSerializerAdapter(new JsonLiteralSerializerSupplier()));
                DescriptorBuilder.element(builder, "JsonObject", new JsonSerializerAdapter(new JsonObjectSerializerSupplier()));
                DescriptorBuilder.element(builder, "JsonArray", new JsonSerializerAdapter(new JsonArraySerializerSupplier()));
                return EmptyResult.INSTANCE;
            }
            default: {
                // The argument must be an Integer here, and a null argument throws
                // NullPointerException when it is unboxed.
                return new IntHolder((int)o);
            }
        }
    }
}
