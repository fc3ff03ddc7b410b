// Stand-in for the typed HTTP API layer's parsed method (obfuscated package c, not served): its
// HTTP method and path, its body parameter and converters.
package c;

import a.ac;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class n {
    private final m retrofit;
    private String httpMethod;
    private String path;
    private int bodyIndex = -1;
    private e<Object, a.aa> bodyConverter;
    private final Type bodyType;
    private e<ac, ?> replyConverter;

    @SuppressWarnings("unchecked")
    n(m retrofit, Method method) {
        this.retrofit = retrofit;
        for (Annotation annotation : method.getAnnotations()) {
            // Each HTTP method annotation overwrites the one before, so on a method with both, the
            // later one wins; the library this imitates throws on a second HTTP method annotation.
            if (annotation instanceof c.b.o) {
                httpMethod = "POST";
                path = ((c.b.o) annotation).a();
            } else if (annotation instanceof c.b.f) {
                httpMethod = "GET";
                path = ((c.b.f) annotation).a();
            }
        }
        if (path == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != b_2.class) {
            throw new IllegalArgumentException("Not a call: " + method);
        }
        bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (bodyType != ac.class && bodyType != Void.class) {
            for (e.a_2 factory : retrofit.converterFactories) {
                replyConverter = factory.a(bodyType, method.getAnnotations());
                if (replyConverter != null) break;
            }
            o.a(replyConverter, "No reply converter for " + bodyType);
        }
        Annotation[][] parameters = method.getParameterAnnotations();
        for (int i = 0; i < parameters.length; i++) {
            for (Annotation annotation : parameters[i]) {
                // A second body parameter replaces the first here, where the imitated library
                // throws when it parses the method.
                if (annotation instanceof c.b.a_2) {
                    bodyIndex = i;
                    Type type = method.getGenericParameterTypes()[i];
                    for (e.a_2 factory : retrofit.converterFactories) {
                        bodyConverter = (e<Object, a.aa>) factory.a(type);
                        if (bodyConverter != null) break;
                    }
                    o.a(bodyConverter, "No body converter for " + type);
                }
            }
        }
    }

    /** A call for these arguments. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    b_2<?> a(Object[] args) throws IOException {
        RequestBody body = bodyIndex >= 0 ? bodyConverter.a(args[bodyIndex]).body
                : "POST".equals(httpMethod) ? RequestBody.create(null, new byte[0]) : null;
        Request request = new Request.Builder()
                .url(retrofit.baseUrl.resolve(path))
                .method(httpMethod, body)
                .build();
        return retrofit.callAdapterFactories.get(0)
                .a(retrofit.callFactory.a(request), bodyType, (e) replyConverter);
    }
}
