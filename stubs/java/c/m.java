// Stand-in for the typed HTTP API layer (obfuscated package c, not served): turns an interface's
// annotated methods into HTTP calls. No anonymous class here: c.m$1 is a class of its own.
package c;

import a.e;
import a.s;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class m {
    final e.a_2 callFactory;
    final s baseUrl;
    final List<c.e.a_2> converterFactories;
    final List<c_2> callAdapterFactories;
    /** Parse every method when a service is created. */
    public final boolean f;
    private final Map<Method, n> methods = new ConcurrentHashMap<>();

    public m(e.a_2 callFactory, s baseUrl, List<c.e.a_2> converterFactories,
             List<c_2> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
        f = validateEagerly;
    }

    /** Parses a method once and keeps it. */
    public n a(Method method) {
        return methods.computeIfAbsent(method, key -> new n(this, key));
    }

    /** The settings that m is built from. */
    public static final class a_2 {
        public j a = j.a();
        public e.a_2 b;
        public s c_3;
        public final List<c.e.a_2> d = new ArrayList<>();
        public final List<c_2> e = new ArrayList<>();
        public Executor f;
        public boolean g;
    }
}
