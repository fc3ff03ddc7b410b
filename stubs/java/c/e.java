// Stand-in for the typed HTTP API layer's converter (obfuscated package c, not served).
package c;

import a.aa;
import a.ac;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface e<F, T> {
    T a(F value) throws IOException;

    /** Makes converters; null where it has none for a type. */
    abstract class a_2 {
        /** For reply bodies. */
        public e<ac, ?> a(Type type, Annotation[] annotations) {
            return null;
        }

        /** For request bodies. */
        public e<?, aa> a(Type type) {
            return null;
        }
    }
}
