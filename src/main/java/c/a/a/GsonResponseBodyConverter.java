/*
 * Turns one body into a value with the adapter the factory chose, reading characters through a
 * Reader stored in the body's a_5 field. The finally block closes the body whether the adapter
 * returns a value or throws, so each body is used up by a single conversion.
 */
package c.a.a;

import a.ac;
import a.u;

import c.e;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

final class GsonResponseBodyConverter<T> implements e<ac, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    @Override
    public T a(ac value) throws IOException {
        return readBody(value);
    }

    private T readBody(ac body) throws IOException {
        Reader reader;
        // The reader is cached on the body, so a later read reuses it instead of opening a new
        // one.
        Reader cachedReader = body.a_5;
        if (cachedReader != null) {
            reader = cachedReader;
        } else {
            u contentType = body.a();
            // The charset comes from the content type and falls back to UTF-8 when the body
            // has no content type.
            reader = new ac.a_2(body.c(), (contentType != null ? contentType.a(a.a.c_2.e) : a.a.c_2.e));
            body.a_5 = reader;
        }
        // gson.newJsonReader applies the Gson instance's leniency setting to the reader.
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            body.close();

        }
    }
}
