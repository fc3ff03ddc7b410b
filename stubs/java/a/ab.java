// Stand-in for the HTTP client's reply (obfuscated package a, not served): its status.
package a;

public final class ab {
    private final int code;

    public ab(int code) {
        this.code = code;
    }

    /** True for a 2xx status. */
    public boolean a() {
        return code >= 200 && code < 300;
    }
}
