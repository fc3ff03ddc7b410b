// Stand-in for the typed HTTP API layer's annotation (obfuscated package c, not served): a reply
// that the caller streams. Every reply body of type a.ac reaches the caller open and unread.
package c.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface w {
}
