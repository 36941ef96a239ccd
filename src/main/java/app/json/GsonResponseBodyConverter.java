/*
 * Parses a response body into one value with the Gson adapter and requires that the JSON holds
 * nothing after that value.
 */
package app.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import http.ResponseBody;
import jsonbind.Gson;
import jsonbind.JsonIOException;
import jsonbind.Strictness;
import jsonbind.TypeAdapter;
import rest.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // rest.Converter
    public final T convert(ResponseBody responseBody) throws IOException {
        Reader reader = responseBody.charStream();
        this.gson.getClass();
        JsonReader jsonReader = new JsonReader(reader);
        // Parsing follows Gson's LEGACY_STRICT rules rather than lenient ones.
        jsonReader.setStrictness(Strictness.LEGACY_STRICT);
        try {
            T read = this.adapter.read(jsonReader);
            // Anything after the first value makes peek fail or return a token other than
            // END_DOCUMENT, so the call throws instead of returning a partial result.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return read;
        } finally {
            // The body is closed whether reading succeeds or throws.
            responseBody.close();
        }
    }
}
