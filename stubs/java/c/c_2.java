// Stand-in for the typed HTTP API layer's call adapter (obfuscated package c, not served): makes the
// calls that deliver their callbacks on one executor.
package c;

import a.ac;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class c_2 {
    private final Executor callbackExecutor;

    c_2(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    <T> b_2<T> a(okhttp3.Call call, Type bodyType, e<ac, T> converter) {
        return new b_2<>(call, bodyType, converter, callbackExecutor);
    }
}
