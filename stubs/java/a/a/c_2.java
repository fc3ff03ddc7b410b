// Stand-in for the HTTP client's utilities (obfuscated package a, not served): the UTF-8 charset and
// the timeout check that ServiceGenerator uses.
package a.a;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public final class c_2 {
    public static final Charset e = Charset.forName("UTF-8");

    /** The duration in milliseconds; a negative one is refused. */
    public static int a(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        return (int) Math.min(unit.toMillis(duration), Integer.MAX_VALUE);
    }
}
