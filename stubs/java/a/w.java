// Stand-in for the HTTP client (obfuscated package a, not served): an OkHttp client with the
// builder's timeouts.
package a;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class w implements e.a_2 {
    private final OkHttpClient client;

    public w() {
        this(new a_2());
    }

    public w(a_2 builder) {
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.x, TimeUnit.MILLISECONDS)
                .readTimeout(builder.y, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public okhttp3.Call a(okhttp3.Request request) {
        return client.newCall(request);
    }

    /** The client's settings: x the connect timeout, y the read timeout, in milliseconds. */
    public static final class a_2 {
        public int x = 10_000;
        public int y = 10_000;
    }
}
