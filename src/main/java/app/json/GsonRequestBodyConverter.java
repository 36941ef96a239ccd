/*
 * Serializes a value to a JSON request body. The adapter writes through a UTF-8 JsonWriter into an
 * in-memory Buffer2, whose bytes become the body with the JSON media type.
 */
package app.json;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import app.stream.Buffer2;
import http.MediaType;
import http.RequestBody;
import jsonbind.Gson;
import jsonbind.TypeAdapter;
import rest.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE;
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    static {
        Pattern pattern = MediaType.TYPE_PATTERN;
        MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // rest.Converter
    public final RequestBody convert(T t) throws IOException {
        Buffer2 buffer = new Buffer2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new Buffer2.BufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, t);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer. Reading the
        // bytes before this could miss the end of the JSON.
        jsonWriter.close();
        // Reads all buffer.size bytes, so the body holds the whole document.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString(buffer.size));
    }
}
