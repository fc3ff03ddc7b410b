// Stand-in for the HTTP client's call (obfuscated package a, not served); its factory hands the
// request on to OkHttp.
package a;

public interface e {
    /** Makes a call for a request. */
    interface a_2 {
        okhttp3.Call a(okhttp3.Request request);
    }
}
