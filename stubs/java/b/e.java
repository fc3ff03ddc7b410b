// Stand-in for a byte source (obfuscated package b, not served): a response body's stream.
package b;

import java.io.InputStream;

public final class e {
    private final InputStream stream;

    public e(InputStream stream) {
        this.stream = stream;
    }

    public InputStream d() {
        return stream;
    }
}
