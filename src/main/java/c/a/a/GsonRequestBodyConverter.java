/*
 * Serializes one value per call into a fresh in-memory buffer, then passes the buffer's bytes
 * together with MEDIA_TYPE to aa.a. An instance keeps no state between calls, so one converter can
 * write any number of values.
 */
package c.a.a;

import a.aa;
import a.u;

import b.c_2$1;

import c.e;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Writes a value as JSON through the Gson adapter and wraps the UTF-8 bytes with a JSON content
 * type.
 */
final class GsonRequestBodyConverter<T> implements e<T, aa> {
    private static final u MEDIA_TYPE = u.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public aa a(T value) throws IOException {
        b.c_2 buffer = new b.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(new c_2$1(buffer), UTF_8);
        // Going through gson.newJsonWriter applies the Gson instance's writer settings, such as
        // null serialization and HTML escaping, instead of a bare JsonWriter's defaults.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered writer into the buffer, so reading the buffer before this
        // could lose characters.
        jsonWriter.close();
        return aa.a(MEDIA_TYPE, buffer.l());
    }
}
