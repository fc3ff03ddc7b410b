// Stand-in for the typed HTTP API layer's call (obfuscated package c, not served), sent through
// OkHttp.
package c;

import a.ab;
import a.ac;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class b_2<T> {
    private final Call call;
    private final Type bodyType;
    private final e<ac, T> converter;
    private final Executor callbackExecutor;

    b_2(Call call, Type bodyType, e<ac, T> converter, Executor callbackExecutor) {
        this.call = call;
        this.bodyType = bodyType;
        this.converter = converter;
        this.callbackExecutor = callbackExecutor;
    }

    /** Sends the request asynchronously; the callback runs on the callback executor. */
    public void a(d<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                callbackExecutor.execute(() -> callback.a(e));
            }

            @Override
            public void onResponse(Call done, Response response) {
                ab raw = new ab(response.code());
                T body = null;
                try {
                    if (raw.a()) {
                        body = convert(new ac(response.body()));
                    } else {
                        response.close();
                    }
                } catch (IOException | RuntimeException e) {
                    response.close();
                    callbackExecutor.execute(() -> callback.a(e));
                    return;
                }
                l<T> reply = new l<>(raw, body);
                callbackExecutor.execute(() -> callback.a(reply));
            }
        });
    }

    /** A body of type a.ac is handed on open, a Void one is closed, others are converted. */
    @SuppressWarnings("unchecked")
    private T convert(ac body) throws IOException {
        if (bodyType == ac.class) {
            return (T) body;
        }
        if (bodyType == Void.class) {
            body.close();
            return null;
        }
        return converter.a(body);
    }
}
