// Stand-in for the typed HTTP API layer's platform (obfuscated package c, not served): Android,
// whose callbacks run on the main thread.
package c;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class j {
    private static final j PLATFORM = new j();

    public static j a() {
        return PLATFORM;
    }

    /** True for an interface's default method. */
    public boolean a(Method method) {
        return Build.VERSION.SDK_INT >= 24 && method.isDefault();
    }

    /** The main thread. */
    public Executor b() {
        return new Handler(Looper.getMainLooper())::post;
    }

    /** The call adapter that delivers callbacks on the executor. */
    public c_2 a(Executor callbackExecutor) {
        return new c_2(callbackExecutor);
    }
}
