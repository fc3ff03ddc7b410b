/*
 * Both converter kinds come from one shared Gson instance. Each method asks Gson for the adapter
 * of the requested type and pairs that adapter with the same instance, so the instance's settings
 * and registered adapters apply in both directions.
 */
package c.a.a;

import a.aa;
import a.ac;

import c.e;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds converters that use Gson; the adapter is looked up for each requested type, so the
 * converters work with any type Gson supports.
 */
public final class GsonConverterFactory extends e.a_2 {

    private final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * The annotations are never consulted; only the type decides which adapter reads the value.
     */
    @Override
    public e<ac, ?> a(Type type,
                                                          Annotation[] annotations) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public e<?, aa> a(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
