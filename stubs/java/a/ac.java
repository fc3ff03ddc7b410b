// Stand-in for the HTTP client's response body (obfuscated package a, not served), over OkHttp's,
// read as a stream.
package a;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ac {
    private final ResponseBody body;
    private final b.e source;
    /** The reader kept by the first converter that reads this body. */
    public Reader a_5;

    public ac(ResponseBody body) {
        this.body = body;
        source = new b.e(body.byteStream());
    }

    /** The media type, or null. */
    public u a() {
        MediaType type = body.contentType();
        return type == null ? null : new u(type);
    }

    /** The length in bytes, or -1 where it is not known. */
    public long b() {
        return body.contentLength();
    }

    public b.e c() {
        return source;
    }

    public void close() {
        body.close();
    }

    /** Reads a body's source as characters. */
    public static final class a_2 extends Reader {
        private final Reader reader;

        public a_2(b.e source, Charset charset) {
            reader = new InputStreamReader(source.d(), charset);
        }

        @Override
        public int read(char[] buffer, int offset, int length) throws IOException {
            return reader.read(buffer, offset, length);
        }

        @Override
        public void close() throws IOException {
            reader.close();
        }
    }
}
