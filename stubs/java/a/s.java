// Stand-in for the HTTP client's URL (obfuscated package a, not served), over OkHttp's HttpUrl.
package a;

import java.util.List;

import okhttp3.HttpUrl;

public final class s {
    final HttpUrl url;
    /** The path segments; "https://host" has one, empty. */
    public final List<String> d;

    private s(HttpUrl url) {
        this.url = url;
        d = url.pathSegments();
    }

    /** The parsed URL, or null where it is not an http or https URL. */
    public static s e(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new s(parsed);
    }

    /** The URL that a path gives against this one. */
    public HttpUrl resolve(String path) {
        return url.resolve(path);
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
