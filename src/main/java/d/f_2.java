/*
 * The private constructor leaves a as the only instance, so it works as a sentinel compared by
 * identity.
 */
package d;

/**
 * Marks a lazy value that has not been computed yet.
 */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
