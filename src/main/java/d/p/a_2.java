/*
 * Holds one shared constant, UTF-8; the private constructor prevents instances.
 */
package d.p;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that text files and answers are decoded with.
 */
public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
