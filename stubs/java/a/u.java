// Stand-in for the HTTP client's media type (obfuscated package a, not served), over OkHttp's.
package a;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public final class u {
    final MediaType type;

    u(MediaType type) {
        this.type = type;
    }

    public static u a(String type) {
        return new u(MediaType.get(type));
    }

    /** Its charset, or the fallback where it names none. */
    public Charset a(Charset fallback) {
        return type.charset(fallback);
    }
}
