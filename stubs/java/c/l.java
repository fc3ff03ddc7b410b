// Stand-in for the typed HTTP API layer's reply (obfuscated package c, not served).
package c;

import a.ab;

public final class l<T> {
    /** The raw reply. */
    public final ab a;
    /** The converted body; null when the status is not 2xx. */
    public final T b;

    l(ab raw, T body) {
        a = raw;
        b = body;
    }
}
