/*
 * Static checks that turn a null into a NullPointerException whose message names the expression or
 * parameter, plus an equality test, string joining and the error for an unset late-initialised
 * property. The protected constructor allows subclasses such as support.collections.d_2, which add
 * no code, so calls through either name behave the same.
 */
package d.m.b;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks and small helpers that the compiled Kotlin code calls.
 */
public class d_2 {
    protected d_2() {
    }

    /** True when both are null or first.equals(second). */
    public static boolean a(Object first, Object second) {
        // Example: a(null, null) is true, a(null, "x") is false, and otherwise first.equals
        // decides.
        return first == null ? second == null : first.equals(second);
    }

    /** Throws NullPointerException when value is null. */
    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Checks a value returned from a call; the message names the expression. */
    public static void c(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a non-null parameter; the message names the parameter. */
    public static void d(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameter);
        }
    }

    /** Joins a string and any value, as "a" + b. */
    public static String i(String text, Object value) {
        // Concatenation turns a null value into "null", so i("a", null) returns "anull".
        return text + value;
    }

    /** Reports a late-initialised property that was read before it was set. */
    public static void j(String property) {
        // Always throws; the method never returns normally.
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }
}
