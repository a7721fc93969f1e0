/*
 * Non-instantiable holder: its private constructor throws, so even reflective construction fails.
 */
package cn.melberix.android.http.utils;

public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
