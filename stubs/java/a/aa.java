// Stand-in for the HTTP client's request body (obfuscated package a, not served), over OkHttp's.
package a;

import okhttp3.RequestBody;

public final class aa {
    public final RequestBody body;

    private aa(RequestBody body) {
        this.body = body;
    }

    public static aa a(u type, byte[] content) {
        return new aa(RequestBody.create(type == null ? null : type.type, content));
    }
}
