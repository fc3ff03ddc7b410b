// Stand-in for the byte buffer's output stream (obfuscated package b, not served).
package b;

import java.io.OutputStream;

public final class c_2$1 extends OutputStream {
    private final c_2 buffer;

    public c_2$1(c_2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.bytes.write(b);
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        buffer.bytes.write(data, offset, length);
    }
}
