/*
 * Supplies Gson-based converters for request and response bodies. Each call resolves the Gson
 * TypeAdapter for the requested type and wraps it in the matching converter, and all converters
 * share one Gson instance.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import http.ResponseBody;
import jsonbind.Gson;
import rest.ApiService;
import rest.Converter;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // A Gson with default configuration, for callers that need no custom settings.
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    @Override // rest.Converter.Factory
    public final Converter requestBodyConverter(Type type) {
        // The adapter lookup happens each time a converter is requested, not once per factory.
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new GsonRequestBodyConverter(gson, gson.getAdapter(typeToken));
    }

    @Override // rest.Converter.Factory
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, ApiService apiService) {
        TypeToken typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        return new GsonResponseBodyConverter(gson, gson.getAdapter(typeToken));
    }
}
