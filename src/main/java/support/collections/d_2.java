/*
 * Adds nothing; only the inherited static methods are ever called.
 */
package support.collections;

/**
 * The same null checks as d.m.b.d_2, under the name that these files import.
 */
public final class d_2 extends d.m.b.d_2 {
    private d_2() {
    }
}
