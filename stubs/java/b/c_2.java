// Stand-in for the byte buffer (obfuscated package b, not served).
package b;

import java.io.ByteArrayOutputStream;

public final class c_2 {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** The bytes written so far. */
    public byte[] l() {
        return bytes.toByteArray();
    }
}
