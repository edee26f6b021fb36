/*
 * Passes arity straight to d.m.b.e_2 and adds no state.
 */
package support.collections;

/**
 * The same task base as d.m.b.e_2, under the name that these files import.
 */
public abstract class e_2 extends d.m.b.e_2 {
    public e_2(int arity) {
        super(arity);
    }
}
