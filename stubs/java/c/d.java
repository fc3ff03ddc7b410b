// Stand-in for the typed HTTP API layer's callback (obfuscated package c, not served).
package c;

public interface d<T> {
    /** A reply, of any status. */
    void a(l<T> response);

    /** An I/O failure, or a body that could not be converted. */
    void a(Throwable throwable);
}
