// Stand-in for the typed HTTP API layer's proxy handler (obfuscated package c, not served).
package c;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class m$1 implements InvocationHandler {
    private final m retrofit;

    public m$1(m retrofit, Class<?> service) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return retrofit.a(method).a(args);
    }
}
